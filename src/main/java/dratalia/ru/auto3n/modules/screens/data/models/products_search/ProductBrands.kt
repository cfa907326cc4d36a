/*
 * Wraps one brand entry from a products search response, pairing a count with its brand details.
 */
package dratalia.ru.auto3n.modules.screens.data.models.products_search

import dratalia.ru.auto3n.modules.domain.boundaries.entities.products_search.EProductBrands
import dratalia.ru.auto3n.modules.web_service.model.dto.products.search_by_params.ProductBrandsDTO

data class ProductBrands(
    private val raw: ProductBrandsDTO
): EProductBrands {
    override val count: Int
        get() = raw.count
    /**
     * Builds a new ProductBrandInfo around raw.brand on every read.
     */
    override val brand: ProductBrandInfo
        get() = ProductBrandInfo(raw.brand)
}
