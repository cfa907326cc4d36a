/*
 * Wraps client request types in a BaseList subclass, and an absent data field yields an empty
 * list.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.client_requests.requests_types

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

import dratalia.ru.auto3n.modules.web_service.model.dto.common.BaseList

/**
 * Shares the "ListInfo" wrapper key with the state list DTO.
 */
@JsonTypeName("ListInfo")
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonIgnoreProperties(ignoreUnknown = true)
data class ClientRequestsTypesListResponseDTO (
        val data : List<ClientRequestTypeDTO> = emptyList()
) : BaseList()
