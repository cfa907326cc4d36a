/*
 * Extracts the filter options from a product search response. It turns the brands and attributes
 * lists into ProductBrand and ProductAttributeCount objects and returns both inside a
 * ProductsFilters. Both lists must be non-null, and each output list keeps the order of its
 * source.
 */
package dratalia.ru.auto3n.modules.app.mvp.data.repo

import dratalia.ru.auto3n.modules.app.mvp.data.repo.pojo.products.ProductAttributeCount
import dratalia.ru.auto3n.modules.app.mvp.data.repo.pojo.products.ProductBrand
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.products.ProductsFilters
import dratalia.ru.auto3n.modules.web.model.dto.shop.products.ProductSearchResponseDTO

internal object WebRepositoryImplGetProductsFilters1 : (ProductSearchResponseDTO) -> ProductsFilters {

    override fun invoke(dto: ProductSearchResponseDTO): ProductsFilters {
        val brands = mutableListOf<ProductBrand>()
        val attributes = mutableListOf<ProductAttributeCount>()

        // Brands are read first, so a null brands list throws here before attributes are examined.
        // Only each entry's nested brand field is passed to ProductBrand.
        dto.brands!!.let {
            if (it.isNotEmpty())
                it.forEach { info ->
                    brands.add(ProductBrand(dto = info.brand))
                }
        }

        // Unlike brands, the whole attribute entry is handed to ProductAttributeCount. A null
        // attributes list throws at the !!, and an empty one yields an empty attributes list.
        dto.attributes!!.let {
            if (it.isNotEmpty())
                it.forEach { info ->
                    attributes.add(ProductAttributeCount(dto = info))
                }
        }

        return ProductsFilters(
            brands = brands,
            attributes = attributes
        )
    }
}
