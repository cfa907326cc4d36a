/*
 * Wraps a list of OrderInfoDTO items for Jackson, on top of whatever BaseList holds. A missing
 * data key gives an empty list.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.orders.list

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

import dratalia.ru.auto3n.modules.web_service.model.dto.common.BaseList

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(
    include = JsonTypeInfo.As.WRAPPER_OBJECT,
    use = JsonTypeInfo.Id.NAME
)
/**
 * The JSON sits under a ListInfo key, and each item in data keeps its own OrderInfo wrapper.
 */
@JsonTypeName("ListInfo")
data class OrdersListInfoResponseDTO(
    val data: List<OrderInfoDTO> = emptyList()
) : BaseList()
