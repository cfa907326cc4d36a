package dratalia.ru.auto3n.modules.web_service.model.dto.client_requests.client_messages.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName
import com.fasterxml.jackson.databind.annotation.JsonDeserialize

import java.util.Date

import dratalia.ru.auto3n.modules.web_service.model.deserializers.DateDeserializer
import dratalia.ru.auto3n.modules.web_service.model.dto.client_requests.message_types.ClientMessageTypeDTO

/**
 * Модель данных для содержания сведений о сообщении клиента.
 * Включает тип сообщения, контакт, дату и текст сообщения.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("ClientMessage")
data class ClientMessageDTO(
    val type: ClientMessageTypeDTO = ClientMessageTypeDTO(),
    val contact: String = "",
    val fromClient: Boolean = false,
    @JsonDeserialize(using = DateDeserializer::class) val messageDateTime: Date = Date(0L),
    val messageText: String = ""
)
