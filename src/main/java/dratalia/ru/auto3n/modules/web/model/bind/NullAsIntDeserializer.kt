package dratalia.ru.auto3n.modules.web.model.bind

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer

/**
 * Десериализатор для [Int] Позволяет обрабатывать случаи, когда сервер вместо числа присылает `null` или вообще пустой ответ
 */
class NullAsIntDeserializer : JsonDeserializer<Int>() {
    /**
     * getValueAsInt returns 0 when the current token cannot be read as an integer.
     */
    override fun deserialize(p: JsonParser?, ctxt: DeserializationContext?): Int = p?.valueAsInt ?: 0

    /**
     * A JSON null becomes 0, so the field is never null.
     */
    override fun getNullValue(ctxt: DeserializationContext?): Int = 0
}
