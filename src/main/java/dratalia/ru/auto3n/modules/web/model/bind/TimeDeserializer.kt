/*
 * Turns a time-of-day string in HH:mm:ss.SSS form back into a Date, using Date(0L) when the parser
 * is null, the text is empty or unparseable, or the JSON value is null.
 */
package dratalia.ru.auto3n.modules.web.model.bind

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Десериализатор для [Date]
 *
 * Обрабатывает дату с форматом [TimeSerializer]
 */
class TimeDeserializer : JsonDeserializer<Date>() {
    override fun deserialize(parser: JsonParser?, ctxt: DeserializationContext?): Date =
        if (parser == null) {
            Date(0L)
        } else {
            val deserializable = parser.codec.readValue(parser, String::class.java)
            try {
                val sdf = SimpleDateFormat("HH:mm:ss.SSS", Locale("RU"))
                // Strict mode rejects out-of-range fields such as minute 61 instead of rolling
                // them over.
                sdf.isLenient = false
                // For example, "14:05:30.250" parses to that time on the epoch day in the default
                // time zone.
                if (deserializable.isEmpty()) Date(0L) else sdf.parse(deserializable)
            } catch (e: ParseException) {
                Date(0L)
            }
        }

    override fun getNullValue(ctxt: DeserializationContext?): Date = Date(0L)
}
