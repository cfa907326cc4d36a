/*
 * Holds one page of orders from JSON, shaped like VehiclesDTO except that data holds OrderInfoDTO
 * items.
 */
package dratalia.ru.auto3n.data.network.order

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName
import dratalia.ru.auto3n.modules.web.model.dto.orders.OrderInfoDTO

/**
 * Wrapped under "ListInfo" like VehiclesDTO, so the JSON key alone cannot tell the two apart.
 */
@JsonTypeName("ListInfo")
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.WRAPPER_OBJECT)
data class OrderDTO(
    val total: Long = 0L,
    val skip: Long = 0L,
    val limit: Long = 0L,
    val data: List<OrderInfoDTO> = emptyList()
)
