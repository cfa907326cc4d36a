/*
 * Reads a number as Double, giving 0.0 for JSON null and when the parser is absent.
 */
package dratalia.ru.auto3n.modules.web.model.bind

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer

class NullAsDoubleDeserializer : JsonDeserializer<Double>() {
    /**
     * valueAsDouble gives 0.0 for text it cannot convert.
     */
    override fun deserialize(p: JsonParser?, ctxt: DeserializationContext?): Double = p?.valueAsDouble ?: 0.0
    override fun getNullValue(ctxt: DeserializationContext?): Double = 0.0
}
