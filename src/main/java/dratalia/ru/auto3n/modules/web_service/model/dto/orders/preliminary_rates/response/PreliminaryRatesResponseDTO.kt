/*
 * Top-level preliminary-rates response holding the per-company results, read from a wrapper object
 * keyed ListInfo and extending BaseList.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.orders.preliminary_rates.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName
import dratalia.ru.auto3n.modules.web_service.model.dto.common.BaseList

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName(value = "ListInfo")
data class PreliminaryRatesResponseDTO(
    val data: List<PreliminaryCompanyResponseDTO> = emptyList()
) : BaseList()
