/*
 * Jackson DTO for a promotion's id, name, discount sum and discount percent, with unknown JSON
 * fields ignored.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.promotions

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class MarketingActionInfoDTO(
    val marketingActionId: Long? = 0,
    val marketingActionName: String? = "",
    val marketingDiscountSum: Double? = 0.0,
    val marketingDiscountPercent: Double? = 0.0,
)
