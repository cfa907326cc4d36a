/*
 * Carries a list of regions read from a "ListInfo" wrapper object and extends BaseList.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.address.response.region

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

import dratalia.ru.auto3n.modules.web_service.model.dto.common.BaseList

/**
 * An absent data array yields an empty list rather than null, and each element must arrive wrapped
 * as "Region" to bind.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("ListInfo")
data class RegionsListResponseDTO(
    val data: List<RegionItemDTO> = emptyList()
) : BaseList()
