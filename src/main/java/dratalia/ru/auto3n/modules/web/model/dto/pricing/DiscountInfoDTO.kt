/*
 * Holds contract and self-order discounts, each as a sum and a percent, and all four default to
 * zero.
 */
package dratalia.ru.auto3n.modules.web.model.dto.pricing

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.WRAPPER_OBJECT)
@JsonTypeName("DiscountInfo")
data class DiscountInfoDTO(
    val contractDiscountSum: Double = 0.0f.toDouble(),
    val selfOrderDiscountSum: Double = 0.0f.toDouble(),
    val contractDiscountPercent: Double = 0.0f.toDouble(),
    val selfOrderDiscountPercent: Double = 0.0f.toDouble()
)
