/*
 * Holds a shop's top-level loyalty policy: a self-order discount percent plus lists of event and
 * order bonus rules, which Jackson builds from nested wrapped objects.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.shop.loyalty_policy

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * The root wrapper key is LoyaltyPolicy, and each list element must in turn be wrapped under its
 * own type name. Unknown keys are ignored and absent lists become empty.
 */
@JsonIgnoreProperties(ignoreUnknown=true) @JsonTypeInfo(include=JsonTypeInfo.As.WRAPPER_OBJECT,use=JsonTypeInfo.Id.NAME) @JsonTypeName("LoyaltyPolicy") data class ShopLoyaltyPolicyResponseDTO (
    val bonusEventPolicyItems: List<BonusEventPolicyItem> = listOf(),
    val selfOrderDiscountPercent: Int = 0,
    val bonusOrderPolicyItems: List<BonusOrderPolicyItem> = listOf()
)
