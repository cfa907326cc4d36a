/*
 * Holds the price range and delivery-time range that summarise every offer found for a search. It
 * can be built from a transfer object, where missing fields become zero. It counts as empty when
 * all four values are zero or below, which is what empty() produces.
 */
package dratalia.ru.auto3n.modules.screens.data.models.products_search

import dratalia.ru.auto3n.modules.domain.boundaries.entities.products_search.EProductOfferTotalInfo
import dratalia.ru.auto3n.modules.web_service.model.dto.products.search_by_params.ProductOffersTotalInfoDTO

/** Сгруппированная информация по всем предложения по заданным критериям */
data class ProductOfferTotalInfo(
    override val minPrice            : Double,
    override val maxPrice            : Double,
    override val minDeliverySeconds  : Long,
    override val maxDeliverySeconds  : Long
) : EProductOfferTotalInfo {


    /**
     * Each null DTO field falls back to zero, so a DTO with no data gives an object whose
     * isEmpty() returns true.
     */
    constructor(raw: ProductOffersTotalInfoDTO) : this(
        minPrice            = raw.minPrice              ?: 0.0,
        maxPrice            = raw.maxPrice              ?: 0.0,
        minDeliverySeconds  = raw.minDeliverySeconds    ?: 0,
        maxDeliverySeconds  = raw.maxDeliverySeconds    ?: 0
    )


    /**
     * A single positive value makes the object non-empty, e.g. maxPrice 120.0 with the other three
     * at zero.
     */
    override fun isEmpty(): Boolean =
        minPrice <= 0 && maxPrice <= 0 && maxDeliverySeconds <= 0 && minDeliverySeconds <= 0


    companion object {

        fun empty() : ProductOfferTotalInfo = ProductOfferTotalInfo(0.0, 0.0, 0, 0)
    }
}
