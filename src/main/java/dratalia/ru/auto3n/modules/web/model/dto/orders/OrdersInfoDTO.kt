/*
 * Pairs an Int total with at most one order summary.
 */
package dratalia.ru.auto3n.modules.web.model.dto.orders

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Expected wrapped as {"OrdersInfo": {...}}. The orderInfo field is null by default, and a present
 * value must be wrapped as {"OrderInfo": {...}}.
 */
@JsonIgnoreProperties(ignoreUnknown = true) @JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME) @JsonTypeName("OrdersInfo")
data class OrdersInfoDTO(
        val total: Int = 0,
        val orderInfo: OrderInfoDTO? = null
)
