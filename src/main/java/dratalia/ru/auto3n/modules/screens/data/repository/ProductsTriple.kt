/*
 * Combines an already mapped product list and its total count with filter attributes taken from
 * the DTO given at construction. The result is a single Triple.
 */
package dratalia.ru.auto3n.modules.screens.data.repository

import dratalia.ru.auto3n.modules.domain.boundaries.entities.filters.EFilterAttribute
import dratalia.ru.auto3n.modules.domain.boundaries.entities.product_card.EProduct
import dratalia.ru.auto3n.modules.web_service.model.dto.products.product_card.ProductsDTO

private class ProductsTriple(
    private val impl: WebRepositoryImpl,
    private val dto: ProductsDTO
) : (List<EProduct>, Long) -> Triple<Long, List<EProduct>, Set<EFilterAttribute>> {

    override fun invoke(products: List<EProduct>, total: Long): Triple<Long, List<EProduct>, Set<EFilterAttribute>> {
        // Attributes are mapped afresh from the stored dto on each call, not from the products
        // argument. The order is total first, then products, then attributes.
        return Triple(total, products, impl.filtersMappers.mapAttributes(dto))
    }
}
