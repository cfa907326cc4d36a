/*
 * Writes a list of dates as a JSON array of formatted strings, and a null list as an empty string
 * instead of an array.
 */
package dratalia.ru.auto3n.modules.web.model.bind

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonSerializer
import com.fasterxml.jackson.databind.SerializerProvider

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ListDatesAsListStringsSerializer : JsonSerializer<List<Date>>() {
    override fun serialize(values: List<Date>?, gen: JsonGenerator?, serializers: SerializerProvider?) {
        // Created fresh on each call because SimpleDateFormat keeps mutable state. Times use the
        // device's default zone with a numeric offset.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale("RU"))
        dateFormat.isLenient = false
        if(values != null) {
            gen?.writeStartArray()
            values.forEach { date -> gen?.writeString(dateFormat.format(date)) }
            gen?.writeEndArray()
        } else {
            gen?.writeString("")
        }
    }
}
