/*
 * One shipping-method quote; it has no type-wrapper annotation, unlike the other DTOs here.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.orders.preliminary_rates.response

data class PreliminaryRateResponseDTO(
    val additionalFee: Int = 0,
    val totalPrice: Int = 0,
    val shippingMethodName: String = "",
    val shippingMethodId: Int = 0,
    val estimatedDeliveryDate: String = "",
    val basePrice: Double = 0.0
)
