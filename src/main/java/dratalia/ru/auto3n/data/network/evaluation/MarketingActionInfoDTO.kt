/*
 * Describes a marketing action and its discount, read from JSON wrapped under a
 * MarketingActionInfo key.
 */
package dratalia.ru.auto3n.data.network.evaluation

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

@JsonTypeInfo(
    include = JsonTypeInfo.As.WRAPPER_OBJECT,
    use = JsonTypeInfo.Id.NAME
)
@JsonTypeName("MarketingActionInfo")
@JsonIgnoreProperties(ignoreUnknown = true)
data class MarketingActionInfoDTO(
    val marketingActionId: Long? = 0L,
    val marketingActionName: String? = "",
    val marketingDiscountPercent: Double? = 0.0,
    val marketingDiscountSum: Double? = 0.0
)
