/*
 * Maps a JSON string to MediaCategory, using NONE when the parser is absent or
 * MediaCategory.fromString returns null.
 */
package dratalia.ru.auto3n.modules.web.model.bind

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer

import java.text.ParseException

import dratalia.ru.auto3n.modules.web.model.enums.MediaCategory

class MediaCategoryDeserializer : JsonDeserializer<MediaCategory>() {
    override fun deserialize(p: JsonParser?, ctxt: DeserializationContext?): MediaCategory {
        if (p == null) return MediaCategory.NONE

        try {
            val dateAsString: String = p.codec.readValue(p, String::class.java)
            // Has the same fallback as ImageOrientationDeserializer: an unrecognized string yields
            // NONE. JSON null keeps Jackson's default, since getNullValue is not overridden.
            return MediaCategory.fromString(dateAsString) ?: MediaCategory.NONE
        } catch (error: ParseException) {
            return MediaCategory.NONE
        }
    }
}
