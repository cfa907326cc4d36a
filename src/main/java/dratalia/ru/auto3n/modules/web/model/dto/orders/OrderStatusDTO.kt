/*
 * Models an order status with a numeric id and optional name and code strings.
 */
package dratalia.ru.auto3n.modules.web.model.dto.orders

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Expected wrapped as {"OrderStatus": {...}}. The name and code fields may hold null, although
 * their defaults are empty strings.
 */
@JsonIgnoreProperties(ignoreUnknown = true) @JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME) @JsonTypeName("OrderStatus")
data class OrderStatusDTO(
        val id: Int = 0,
        val name: String? = "",
        val code: String? = ""
)
