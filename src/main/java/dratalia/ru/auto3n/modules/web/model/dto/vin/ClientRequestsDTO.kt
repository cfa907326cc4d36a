/*
 * Holds one page of client requests, together with the total count and the skip offset and limit
 * that describe the page.
 */
package dratalia.ru.auto3n.modules.web.model.dto.vin

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Jackson expects this object wrapped under the key ListInfo, as in {"ListInfo": {"total": 5,
 * "data": []}}.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("ListInfo")
data class ClientRequestsDTO(
    val total: Long = 0,
    val skip: Long = 0,
    val limit: Long = 0,
    val data: List<ClientRequestDTO> = listOf()
)
