/*
 * Holds known settlements in a "KnownSettlementsInfo" wrapper object, whose all array has entries
 * each wrapped as "Settlement".
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.address.response.settlement

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * If all is missing the list is empty, and unrecognised fields are dropped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("KnownSettlementsInfo")
data class KnownSettlementsResponseDTO(
    val all: List<SettlementItemDTO> = emptyList()
)
