/*
 * Jackson deserializer that strictly parses a time of day such as 14:05:30.250 into a Date. It
 * returns Date(0) for empty or unparsable text.
 */
package dratalia.ru.auto3n.modules.web_service.model.deserializers

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import java.util.Date
import java.util.Locale

class TimeDeserializer : JsonDeserializer<Date>() {
    override fun deserialize(parser: JsonParser?, ctxt: DeserializationContext?): Date {
        if (parser == null) return Date(0)
        val text: String = parser.codec.readValue(parser, String::class.java)
        // Date fields are not in the pattern, so the result falls on 1 January 1970 in the JVM
        // default time zone and carries only the time.
        val dateFormat = java.text.SimpleDateFormat("HH:mm:ss.SSS", Locale("RU"))
        dateFormat.isLenient = false
        val date: Date
        try {
            date = if (text.isEmpty()){
                Date(0)
            } else {
                dateFormat.parse(text)
            }
        } catch (e: java.text.ParseException) {
            return Date(0)
        }
        return date
    }
}
