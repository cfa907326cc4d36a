/*
 * Describes one event-triggered bonus rule of a shop's loyalty policy, listed in
 * ShopLoyaltyPolicyResponseDTO.bonusEventPolicyItems, with a fixed bonus amount, day counts and a
 * message.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.shop.loyalty_policy

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Parsed from a wrapper keyed BonusEventPolicyItem. Missing numbers default to 0 and strings to
 * empty, so an absent amount reads the same as a zero amount.
 */
@JsonIgnoreProperties(ignoreUnknown=true) @JsonTypeInfo(include=JsonTypeInfo.As.WRAPPER_OBJECT,use=JsonTypeInfo.Id.NAME) @JsonTypeName("BonusEventPolicyItem") data class BonusEventPolicyItem (
    val bonusChargeDelayDays: Int = 0,
    val bonusChargeAmount: Int = 0,
    val repeatable: Boolean = false,
    val name: String = "",
    val bonusExpirationDays: Int = 0,
    val message: String = ""
)
