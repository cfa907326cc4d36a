/*
 * Jackson String deserializer that returns the current token as text, and turns JSON null into an
 * empty string through getNullValue.
 */
package dratalia.ru.auto3n.modules.web_service.model.deserializers

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer

class NullAsStringDeserializer : JsonDeserializer<String>() {
    override fun deserialize(p: JsonParser?, ctxt: DeserializationContext?): String = if (p != null) p.valueAsString else ""

    override fun getNullValue(ctxt: DeserializationContext?) = ""

}
