/*
 * Carries a list of settlements parsed from a "ListInfo" wrapper object and extends BaseList.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.address.response.settlement

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

import dratalia.ru.auto3n.modules.web_service.model.dto.common.BaseList

/**
 * The data array defaults to an empty list, and each element must arrive wrapped as "Settlement"
 * to bind.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("ListInfo")
data class SettlementsListResponseDTO(
    val data: List<SettlementItemDTO> = emptyList()
) : BaseList()
