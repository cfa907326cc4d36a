/*
 * Carries one order-bonus policy entry through Jackson, dropping unknown JSON fields.
 */
package dratalia.ru.auto3n.modules.web.model.dto.shop

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("BonusOrderPolicyItem")
data class BonusOrderPolicyItemDTO(
	val name: String? = "",
	val forAllBrands: Boolean? = false,
	val brands: List<String>? = emptyList(),
	val bonusChargePercent: Double? = 0.0,
	val bonusChargeDelayDays: Int? = 0,
	val bonusExpirationDays: Int? = 0,
)
