/*
 * Holds a detail from a search-by-related result, built from its DTO; the private score still
 * counts in equality.
 */
package dratalia.ru.auto3n.modules.screens.data.models.shop_cart

import dratalia.ru.auto3n.modules.domain.boundaries.entities.shop_cart.EProductDetail
import dratalia.ru.auto3n.modules.web_service.model.dto.products.search_by_related.ProductDetailDTO

data class ProductDetail(override val brand: String = "", override val oem: String = "",
                         override val brandId: Long = 0, override val detailId: Long = 0,
                         override val name: String = "", private val score: Int = 0) : EProductDetail {

    /**
     * A null DTO or null field falls back to empty() defaults.
     */
    constructor(raw: ProductDetailDTO?) : this(raw?.brand ?: "", raw?.oem ?: "",
            raw?.brandId ?: 0L, raw?.detailId ?: 0L,
            raw?.name ?: "", raw?.score ?: 0)

    /**
     * Unlike Detail, both brand and oem must be blank.
     */
    override fun isEmpty(): Boolean {
        return brand.isEmpty() && oem.isEmpty()
    }

    companion object {
        fun empty(): ProductDetail {
            return ProductDetail("", "", 0, 0, "", 0)
        }
    }
}
