/*
 * Turns a JSON number into a Date and JSON null into Date(0) rather than null.
 */
package dratalia.ru.auto3n.modules.web.model.bind

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer

import java.util.Date

class DateLongDeserializer : JsonDeserializer<Date>() {
    override fun deserialize(p: JsonParser?, ctxt: DeserializationContext?): Date {
        if (p == null) return Date(0)

        // The Long is taken as milliseconds since the epoch, so 1000 gives one second after it.
        return Date(
            p.codec.readValue(
                p,
                Long::class.java
            )
        )
    }

    override fun getNullValue(ctxt: DeserializationContext?): Date {
        return Date(0)
    }


}
