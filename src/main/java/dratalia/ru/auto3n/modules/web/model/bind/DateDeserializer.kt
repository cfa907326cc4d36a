/*
 * Reads a date string in one of two layouts, falling back to UTC without fractional seconds, and
 * maps JSON null or an empty string to the epoch.
 */
package dratalia.ru.auto3n.modules.web.model.bind

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class DateDeserializer : JsonDeserializer<Date>() {
    override fun deserialize(p: JsonParser?, ctxt: DeserializationContext?): Date {
        if (p == null) return Date(0)

        val dateAsString: String = p.codec.readValue(p, String::class.java)

        try {
            // Non-lenient, so an out-of-range field such as month 13 fails instead of rolling
            // over, and the value goes to the fallback.
            val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZ", Locale("RU"))
            dateFormat.isLenient = false
            return if (dateAsString.isNullOrEmpty()) Date(0) else dateFormat.parse(dateAsString)
        } catch (error: ParseException) {
            val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale("RU"))
            dateFormat.isLenient = false
            // Values with no offset are taken as UTC. A string matching neither layout lets this
            // ParseException propagate.
            dateFormat.timeZone = TimeZone.getTimeZone("UTC")
            return dateFormat.parse(dateAsString)
        }
    }

    override fun getNullValue(ctxt: DeserializationContext?): Date {
        return Date(0)
    }
}
