/*
 * Holds contract and self-order discounts, each as a sum and a percent, with 0.0 defaults.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.prices.by_oem

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * An explicit JSON null is kept as null rather than turned into 0.0.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class DiscountInfoDTO(
    val contractDiscountSum: Double? = 0.0,
    val selfOrderDiscountSum: Double? = 0.0,
    val contractDiscountPercent: Double? = 0.0,
    val selfOrderDiscountPercent: Double? = 0.0
)
