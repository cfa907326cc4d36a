/*
 * Wraps a list of order summaries, with total, skip and limit counts beside it.
 */
package dratalia.ru.auto3n.modules.web.model.dto.orders

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * The wrapper key is "ListInfo", not the class name. Each element of data also needs its own
 * {"OrderInfo": {...}} wrapper.
 */
@JsonIgnoreProperties(ignoreUnknown = true) @JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME) @JsonTypeName("ListInfo")
data class OrdersDTO(
        val total: Long = 0,
        val skip: Long = 0,
        val limit: Long = 0,
        val data: List<OrderInfoDTO> = listOf()
)
