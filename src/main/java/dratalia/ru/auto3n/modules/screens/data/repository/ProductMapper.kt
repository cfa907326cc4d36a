/*
 * Turns one product DTO into one domain product by delegating to ProductsMappers.mapProduct. All
 * conversion rules belong to the injected mappers.
 */
package dratalia.ru.auto3n.modules.screens.data.repository

import dratalia.ru.auto3n.modules.domain.boundaries.entities.product_card.EProduct
import dratalia.ru.auto3n.modules.domain.boundaries.morphers.mappers.ProductsMappers
import dratalia.ru.auto3n.modules.web_service.model.dto.products.product_card.ProductDTO

private class ProductMapper(
    private val mappers: ProductsMappers
) : (ProductDTO) -> EProduct {

    override fun invoke(dto: ProductDTO): EProduct {
        return mappers.mapProduct(dto)
    }
}
