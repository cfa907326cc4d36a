/*
 * Holds a shop's loyalty settings: a self-order discount percentage plus lists of order-based and
 * event-based bonus policy items.
 */
package dratalia.ru.auto3n.modules.web.model.dto.shop

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * The fields default to 0.0 or an empty list when a Kotlin caller omits them, but they stay
 * nullable, so readers must still handle null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("LoyaltyPolicy")
data class LoyaltyPolicyDTO(
    val selfOrderDiscountPercent: Double? = 0.0,
    val bonusOrderPolicyItems: List<BonusOrderPolicyItemDTO>? = listOf(),
    val bonusEventPolicyItems: List<BonusEventPolicyItemDTO>? = listOf(),
)
