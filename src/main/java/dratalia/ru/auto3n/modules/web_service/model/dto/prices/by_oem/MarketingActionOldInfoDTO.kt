/*
 * Holds the same fields as MarketingActionInfoDTO, but is read from JSON where the object sits
 * under a type-name key instead of standing bare.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.prices.by_oem

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Input must look like {"MarketingActionInfo": {...}}; unknown properties inside are skipped.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.WRAPPER_OBJECT)
@JsonTypeName("MarketingActionInfo")
@JsonIgnoreProperties(ignoreUnknown = true)
data class MarketingActionOldInfoDTO(
    val marketingActionId: Long? = 0,
    val marketingActionName: String? = "",
    val marketingDiscountPercent: Double? = 0.0,
    val marketingDiscountSum: Double? = 0.0,
)
