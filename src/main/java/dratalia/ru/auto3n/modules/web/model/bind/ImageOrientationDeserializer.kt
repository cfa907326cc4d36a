/*
 * Maps a JSON string to ImageOrientation, using NONE when the parser is absent or
 * ImageOrientation.fromString returns null.
 */
package dratalia.ru.auto3n.modules.web.model.bind

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer

import java.text.ParseException

import dratalia.ru.auto3n.modules.web.model.enums.ImageOrientation

class ImageOrientationDeserializer : JsonDeserializer<ImageOrientation>() {
    override fun deserialize(p: JsonParser?, ctxt: DeserializationContext?): ImageOrientation {
        if (p == null) return ImageOrientation.NONE

        try {
            val dateAsString: String = p.codec.readValue(p, String::class.java)

            // Unmatched strings become NONE rather than null. JSON null does not come here, since
            // getNullValue is not overridden and Jackson's default applies.
            return ImageOrientation.fromString(dateAsString) ?: ImageOrientation.NONE

        } catch (error: ParseException) {
            return ImageOrientation.NONE
        }

    }
}
