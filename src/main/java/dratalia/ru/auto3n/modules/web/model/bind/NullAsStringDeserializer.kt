package dratalia.ru.auto3n.modules.web.model.bind

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer

/**
 * Десериализатор для [String]. Позволяет обрабатывать ответ от сервера, в случае, когда мы не получаем единичный объект,
 * а в ответ приходит, например, слово null. В таком случае строка будет пустой
 */
class NullAsStringDeserializer : JsonDeserializer<String>() {
    /**
     * A JSON string is returned as it is.
     */
    override fun deserialize(p: JsonParser?, ctxt: DeserializationContext?): String =
        if (p != null) p.valueAsString ?: "".also { p.skipChildren() } else ""

    /**
     * A JSON null becomes an empty string, so the field is never null.
     */
    override fun getNullValue(ctxt: DeserializationContext?): String = ""
}
