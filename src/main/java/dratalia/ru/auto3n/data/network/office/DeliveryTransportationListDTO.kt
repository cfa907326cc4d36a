/*
 * Holds one page of transportation point records along with the total count and the skip and limit
 * values used for paging.
 */
package dratalia.ru.auto3n.data.network.office

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * The input is expected as {"ListInfo": {...}}, and fields not declared here are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName(value = "ListInfo")
data class DeliveryTransportationListDTO(
    val data: List<DeliveryTransportationPointInfoDTO> = emptyList(),
    val total: Int = 0,
    val skip: Int = 0,
    val limit: Int = 0
)
