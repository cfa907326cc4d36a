/*
 * Carries a marketing action's id, name, discount sum and discount percent; all fields are
 * nullable, and unknown JSON properties are ignored.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.prices.by_oem

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class MarketingActionInfoDTO(
    val marketingActionId: Long? = 0,
    val marketingActionName: String? = "",
    val marketingDiscountSum: Double? = 0.0,
    val marketingDiscountPercent: Double? = 0.0,
)
