package dratalia.ru.auto3n.modules.web.model.bind

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import dratalia.ru.auto3n.modules.web.model.dto.common.DeliveryPointDTO
import java.text.ParseException

/**
 * Десериализатор для [DeliveryPointDTO]. Обрабатывает случаи когда тип может быть либо объектом точки доставки,
 * либо нулевым ответом от сервера, в таком случае будет отдана ссылка на объект по умолчанию.
 */
class NullAsEmptyDeliveryPointDeserializer : JsonDeserializer<DeliveryPointDTO>() {
    /**
     * A missing parser also yields a default instance, so callers always receive a non-null
     * DeliveryPointDTO.
     */
    override fun deserialize(parser: JsonParser?, ctxt: DeserializationContext?): DeliveryPointDTO =
        if (parser != null) {
            try {
                parser.codec.readValue(parser, DeliveryPointDTO::class.java)
            } catch (exception: ParseException) {
                DeliveryPointDTO()
            }
        } else DeliveryPointDTO()

    /**
     * A JSON null produces a new DeliveryPointDTO on every call, not one shared object.
     */
    override fun getNullValue(ctxt: DeserializationContext?): DeliveryPointDTO =
        DeliveryPointDTO()
}
