package dratalia.ru.auto3n.modules.web.model.bind

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonSerializer
import com.fasterxml.jackson.databind.SerializerProvider
import java.util.TimeZone

/**
 * Writes the time zone that goes with the times of day beside it. [TimeSerializer] writes those in
 * the device's zone, so the device's zone id is sent (e.g. "Europe/Moscow"), whatever was stored.
 */
class TimeZoneSerializer : JsonSerializer<String>() {
    override fun serialize(value: String?, gen: JsonGenerator?, serializers: SerializerProvider?) {
        gen?.writeString(TimeZone.getDefault().id)
    }
}
