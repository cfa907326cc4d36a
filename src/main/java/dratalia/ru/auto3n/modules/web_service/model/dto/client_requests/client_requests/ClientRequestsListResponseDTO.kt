package dratalia.ru.auto3n.modules.web_service.model.dto.client_requests.client_requests

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

import dratalia.ru.auto3n.modules.web_service.model.dto.common.BaseList

/**
 * Модель данных для получения списка запросов клиента.
 * Включает список запросов и метаданные списка.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("ListInfo")
data class ClientRequestsListResponseDTO(
    val data: List<ClientRequestDTO> = emptyList()
) : BaseList()
