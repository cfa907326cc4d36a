/*
 * Jackson Date deserializer that tries three strict SimpleDateFormat patterns in turn. It falls
 * back to the epoch, Date(0), when the text is empty or no pattern matches, and getNullValue maps
 * JSON null to the epoch as well. Each call builds its own formatter, so no SimpleDateFormat
 * instance is shared.
 */
package dratalia.ru.auto3n.modules.web_service.model.deserializers

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DateDeserializer : JsonDeserializer<Date>() {
    override fun deserialize(parser: JsonParser?, ctxt: DeserializationContext?): Date {
        if (parser == null) return Date(0)
        val deserializable: String = parser.codec.readValue(parser, String::class.java)
        return try {
            // With isLenient false, out-of-range fields such as month 13 fail instead of rolling
            // over. Z takes an offset like +0300, as in 2021-05-01T10:00:00.000+0300.
            val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale("RU"))
            formatter.isLenient = false
            // Empty text returns the epoch before parse is reached.
            if (deserializable.isEmpty()) {
                Date(0)
            } else {
                formatter.parse(deserializable)
            }
        } catch (e: ParseException) {
            try {
                // Second attempt without milliseconds, for example 2021-05-01T10:00:00+0300.
                val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale("RU"))
                formatter.isLenient = false
                formatter.parse(deserializable)
            } catch (e: ParseException) {
                // last attempt with a two-letter zone pattern, otherwise the epoch
                try {
                    val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZ", Locale("RU"))
                    formatter.isLenient = false
                    formatter.parse(deserializable)
                } catch (e: ParseException) {
                    Date(0)
                }
            }
        }
    }

    override fun getNullValue(ctxt: DeserializationContext?): Date {
        return Date(0)
    }
}
