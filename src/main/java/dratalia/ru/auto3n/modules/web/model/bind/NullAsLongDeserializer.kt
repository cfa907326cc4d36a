package dratalia.ru.auto3n.modules.web.model.bind

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer

/**
 * Десериализатор для [Long] Позволяет обрабатывать случаи, когда сервер вместо числа присылает `null` или вообще пустой ответ
 */
class NullAsLongDeserializer : JsonDeserializer<Long>() {
    /**
     * getValueAsLong returns 0L when the current token cannot be read as a number.
     */
    override fun deserialize(p: JsonParser?, ctxt: DeserializationContext?): Long = p?.valueAsLong ?: 0L

    /**
     * A JSON null becomes 0L, so the field is never null.
     */
    override fun getNullValue(ctxt: DeserializationContext?): Long = 0L
}
