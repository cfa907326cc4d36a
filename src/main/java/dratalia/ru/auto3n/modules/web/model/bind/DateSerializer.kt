package dratalia.ru.auto3n.modules.web.model.bind

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonSerializer
import com.fasterxml.jackson.databind.SerializerProvider
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Writes a [Date] in the form [DateDeserializer] reads first: milliseconds and the zone offset,
 * e.g. "2024-05-01T12:30:00.000+0300". A null date is written as "", which reads back as Date(0).
 */
class DateSerializer : JsonSerializer<Date>() {
    override fun serialize(value: Date?, gen: JsonGenerator?, serializers: SerializerProvider?) {
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZ", Locale("RU")).run {
            isLenient = false
            if (value != null) gen?.writeString(format(value)) else gen?.writeString("")
        }
    }
}
