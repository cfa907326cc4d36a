/*
 * Holds one page of VIN request messages with the paging numbers that describe it.
 */
package dratalia.ru.auto3n.modules.web.model.dto.vin

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName
import com.fasterxml.jackson.databind.annotation.JsonSerialize

/**
 * JSON must be wrapped as {"ListInfo":{...}}, and unknown keys are skipped. An absent total, skip,
 * limit or data falls back to zero or an empty list.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("ListInfo")
data class ClientRequestMessagesDTO(
        val total: Long = 0,
        val skip: Long = 0,
        val limit: Long = 0,
        @JsonSerialize
        val data: List<VINMessageDTO> = emptyList()
)
