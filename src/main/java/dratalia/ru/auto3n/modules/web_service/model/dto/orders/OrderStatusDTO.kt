/*
 * Carries an order status as a code plus a name.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.orders

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Read from an {"OrderStatus": {...}} wrapper. The wrapper is also required where this type is
 * nested, such as the status of an order, and absent keys stay empty strings.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("OrderStatus")
data class OrderStatusDTO(
        val code: String = "",
        val name: String = ""
)
