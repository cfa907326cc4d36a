/*
 * Groups the points found for one transport company by pairing its id and name with a list of
 * point records.
 */
package dratalia.ru.auto3n.modules.web.model.dto.intime

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Same wrapper typing, so every element of value must itself arrive wrapped under
 * AreaSearchResultPoint.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("AreaSearchResultPoints")
data class AreaSearchResultPointsDTO(

    val transportCompanyId: Int? = 0,

    val transportCompanyName: String? = "",

    val value: List<AreaSearchResultPointDTO>? = listOf()
)
