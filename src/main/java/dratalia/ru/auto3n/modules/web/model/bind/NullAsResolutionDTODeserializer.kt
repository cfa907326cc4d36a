package dratalia.ru.auto3n.modules.web.model.bind

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import dratalia.ru.auto3n.modules.web.model.dto.vin.ResolutuionDTO

/**
 * Кастомный десериализатор для [ResolutuionDTO] Позволяет возвращать на замену пустой ответ, если ответ от сервера не пришёл
 */
class NullAsResolutionDTODeserializer : JsonDeserializer<ResolutuionDTO>() {
    /**
     * A non-null parser uses the ordinary binding of ResolutuionDTO. Only a missing parser gets
     * the empty instance.
     */
    override fun deserialize(p: JsonParser?, ctxt: DeserializationContext?): ResolutuionDTO =
        if (p != null) p.readValueAs(object : TypeReference<ResolutuionDTO>() {}) else ResolutuionDTO()

    /**
     * A JSON null is replaced by a freshly built ResolutuionDTO.
     */
    override fun getNullValue(ctxt: DeserializationContext?): ResolutuionDTO = ResolutuionDTO()
}
