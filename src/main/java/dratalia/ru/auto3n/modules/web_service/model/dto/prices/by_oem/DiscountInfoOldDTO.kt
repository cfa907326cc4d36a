/*
 * Holds contract and self-order discounts, each given both as a percent and as a sum.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.prices.by_oem

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Expects JSON wrapped as {"DiscountInfo": {...}}; unknown fields are skipped, and absent ones
 * stay 0.0.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.WRAPPER_OBJECT)
@JsonTypeName("DiscountInfo")
@JsonIgnoreProperties(ignoreUnknown = true)
data class DiscountInfoOldDTO(
    val contractDiscountPercent: Double = 0.0,
    val selfOrderDiscountPercent: Double = 0.0,
    val selfOrderDiscountSum: Double = 0.0,
    val contractDiscountSum: Double = 0.0,
)
