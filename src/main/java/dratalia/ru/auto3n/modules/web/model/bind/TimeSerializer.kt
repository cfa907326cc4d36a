package dratalia.ru.auto3n.modules.web.model.bind

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonSerializer
import com.fasterxml.jackson.databind.SerializerProvider
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Кастомный сериализатор для [Date]
 *
 * Обрезает дату, оставляя только время возвращает ее в виде строки
 */
class TimeSerializer : JsonSerializer<Date>() {
    override fun serialize(value: Date?, gen: JsonGenerator?, serializers: SerializerProvider?) {
        SimpleDateFormat("HH:mm:ss.SSS", Locale("RU")).run {
            isLenient = false
            // Only the time of day is kept. A null date is written as "", which TimeDeserializer
            // reads back as Date(0L).
            if (value != null) gen?.writeString(format(value)) else gen?.writeString("")
        }
    }
}
