package dratalia.ru.auto3n.modules.web.model.bind

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer

/**
 * Десериализатор для списка [String]. Позволяет обрабатывать ответ от сервера, в случае, когда вместо массива строк
 * приходит null. В таком случае массив будет пустым
 */
class NullAsStringArrayDeserializer : JsonDeserializer<List<String>>() {
    /**
     * The anonymous TypeReference keeps the String element type, which would otherwise be erased
     * at runtime.
     */
    override fun deserialize(p: JsonParser?, ctxt: DeserializationContext?): List<String> =
        if (p != null) p.readValueAs(object : TypeReference<List<String>>() {}) else emptyList()

    /**
     * A JSON null becomes an empty list instead of null.
     */
    override fun getNullValue(ctxt: DeserializationContext?): List<String> = emptyList()
}
