/*
 * Carries a list of message types in a response and extends BaseList, with the list empty by
 * default.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.client_requests.message_types

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

import dratalia.ru.auto3n.modules.web_service.model.dto.common.BaseList

/**
 * The JSON is wrapped under "ListInfo", e.g. {"ListInfo":{"data":[...]}}. Each element carries its
 * own "ClientMessageType" wrapper, and unknown fields are skipped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName(value = "ListInfo")
data class ClientMessageTypesListResponseDTO(
        val data: List<ClientMessageTypeDTO> = listOf()
): BaseList()
