/*
 * Describes one order-based bonus rule, listed in
 * ShopLoyaltyPolicyResponseDTO.bonusOrderPolicyItems, which gives a percentage instead of a fixed
 * amount and is scoped by brand names.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.shop.loyalty_policy

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Read from a wrapper keyed BonusOrderPolicyItem. The class does not tie forAllBrands to brands,
 * so an empty brands list with forAllBrands false is accepted as is.
 */
@JsonIgnoreProperties(ignoreUnknown=true) @JsonTypeInfo(include=JsonTypeInfo.As.WRAPPER_OBJECT,use=JsonTypeInfo.Id.NAME) @JsonTypeName("BonusOrderPolicyItem") data class BonusOrderPolicyItem (
    val bonusChargeDelayDays: Int = 0,
    val brands: List<String> = listOf(),
    val name: String = "",
    val bonusExpirationDays: Int = 0,
    val bonusChargePercent: Int = 0,
    val forAllBrands: Boolean = false
)
