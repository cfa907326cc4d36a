/*
 * Holds a marketing action's id, name and discount figures, read from JSON wrapped under
 * "MarketingActionInfo" with unknown keys ignored.
 */
package dratalia.ru.auto3n.modules.web.model.dto.promotions

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * All four properties are nullable with zero or empty defaults, so absent keys yield 0L, "", 0.0
 * and 0.0.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("MarketingActionInfo")
data class MarketingActionInfoDTO(
    val marketingActionId: Long? = 0L,
    val marketingActionName: String? = "",
    val marketingDiscountPercent: Double? = 0.0,
    val marketingDiscountSum: Double? = 0.0
)
