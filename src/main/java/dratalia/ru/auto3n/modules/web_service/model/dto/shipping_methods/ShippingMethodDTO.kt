/*
 * Jackson DTO for one delivery option, holding its price, carrier, timing and identifiers.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.shipping_methods

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(
    include = JsonTypeInfo.As.WRAPPER_OBJECT,
    use = JsonTypeInfo.Id.NAME
)
/**
 * The wrapper-object type info wraps the JSON as {"ShippingMethod": {...}}. Any missing field
 * falls back to 0, 0.0 or an empty string, and unknown fields are dropped.
 */
@JsonTypeName("ShippingMethod")
data class ShippingMethodDTO(
    val totalPrice: Double = 0.0,
    val transportCompanyName: String = "",
    val deliveryIntervalSeconds: Int = 0,
    val name: String = "",
    val description: String = "",
    val id: Int = 0,
    val type: String = "",
    val estimatedDeliveryDate: String = "",
    val transportCompanyId: Int = 0
)
