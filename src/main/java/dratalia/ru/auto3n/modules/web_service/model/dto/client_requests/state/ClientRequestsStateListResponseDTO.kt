/*
 * Holds client request states as a BaseList subclass, defaulting to an empty list.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.client_requests.state

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

import dratalia.ru.auto3n.modules.web_service.model.dto.common.BaseList

/**
 * Uses the same "ListInfo" key as the types list, so the key alone does not distinguish them.
 */
@JsonTypeName("ListInfo")
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonIgnoreProperties(ignoreUnknown = true)
data class ClientRequestsStateListResponseDTO (
        val data : List<ClientRequestStateDTO> = emptyList()
) : BaseList()
