/*
 * Carries one event-bonus policy entry through Jackson, dropping unknown JSON fields.
 */
package dratalia.ru.auto3n.modules.web.model.dto.shop

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("BonusEventPolicyItem")
data class BonusEventPolicyItemDTO(
	val name: String? = "",
	val repeatable: Boolean? = false,
	val message: String? = "",
	val bonusChargeAmount: Double? = 0.0,
	val bonusChargeDelayDays: Int? = 0,
	val bonusExpirationDays: Int? = 0,
)
