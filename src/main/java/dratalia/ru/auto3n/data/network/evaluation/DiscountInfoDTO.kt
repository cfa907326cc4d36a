/*
 * Carries the contract and self-order discounts, each as a percent and a sum, read from JSON
 * wrapped under a DiscountInfo key.
 */
package dratalia.ru.auto3n.data.network.evaluation

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/** Скидки от соглашения или заказа (DiscountInfo) */
@JsonTypeInfo(
    include = JsonTypeInfo.As.WRAPPER_OBJECT,
    use = JsonTypeInfo.Id.NAME
)
@JsonTypeName("DiscountInfo")
@JsonIgnoreProperties(ignoreUnknown = true)
data class DiscountInfoDTO(
    val contractDiscountPercent: Double = 0.0,
    val contractDiscountSum: Double = 0.0,
    val selfOrderDiscountPercent: Double = 0.0,
    val selfOrderDiscountSum: Double = 0.0
)
