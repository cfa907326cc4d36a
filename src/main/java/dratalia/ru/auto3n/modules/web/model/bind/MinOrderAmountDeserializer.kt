package dratalia.ru.auto3n.modules.web.model.bind

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer

class MinOrderAmountDeserializer : JsonDeserializer<Int>() {

    override fun deserialize(p: JsonParser?, ctxt: DeserializationContext?): Int {
        // Zero, negative and non-numeric values (Jackson reads those as 0) all become 1, so the
        // amount is never below 1.
        return p?.valueAsInt?.let { if (it > 0) it else 1 } ?: 1
    }

    /**
     * A JSON null maps to 1 as well, not to a Kotlin null.
     */
    override fun getNullValue(ctxt: DeserializationContext?): Int {
        return 1
    }

}
