package dratalia.ru.auto3n.modules.web_service.model.dto.client_requests.client_messages.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

import dratalia.ru.auto3n.modules.web_service.model.dto.common.BaseList

/**
 * Модель данных для получения списка сообщений клиента.
 * Включает список сообщений и метаданные списка.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("ListInfo")
data class ClientMessagesListResponseDTO(
    val data: List<ClientMessageDTO> = emptyList()
) : BaseList()
