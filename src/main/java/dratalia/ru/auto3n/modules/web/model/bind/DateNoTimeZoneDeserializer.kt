/*
 * Parses date strings that have no fractional seconds or offset, using the device's default time
 * zone and locale, and maps JSON null to Date(0).
 */
package dratalia.ru.auto3n.modules.web.model.bind

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer

import java.text.SimpleDateFormat
import java.util.Date

class DateNoTimeZoneDeserializer : JsonDeserializer<Date>() {
    override fun deserialize(p: JsonParser?, ctxt: DeserializationContext?): Date {
        if (p == null) return Date(0)

        val dateAsString: String = p.codec.readValue(p, String::class.java)
        // Lenient by default, so a minute of 61 rolls into the next hour, while unparseable text
        // throws ParseException.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")

        return dateFormat.parse(dateAsString)
    }

    override fun getNullValue(ctxt: DeserializationContext?): Date {
        return Date(0)
    }
}
