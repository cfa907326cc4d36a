/*
 * Pairs one service office id with its list of detail prices, forming one entry of the shops
 * pricing response.
 */
package dratalia.ru.auto3n.modules.web.model.dto.pricing

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Each item is wrapped in an object keyed by "ShopsPricesResponseItem". Because every parameter
 * has a default, Kotlin also gives the class a no-arg constructor.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("ShopsPricesResponseItem")
data class ShopsPricesResponseItemDTO(
    val serviceOfficeId: Long = 0L,
    val detailPrices: List<DetailPriceDTO> = emptyList(),
)
