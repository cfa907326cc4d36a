/*
 * Builds a set of filter attributes from a products response by delegating to
 * FiltersMappers.mapAttributesAsGroup. Because the result is a Set, it holds no equal attribute
 * twice.
 */
package dratalia.ru.auto3n.modules.screens.data.repository

import dratalia.ru.auto3n.modules.domain.boundaries.entities.filters.EFilterAttribute
import dratalia.ru.auto3n.modules.domain.boundaries.morphers.mappers.FiltersMappers
import dratalia.ru.auto3n.modules.web_service.model.dto.products.product_card.ProductsDTO

private class ProductTypesMapper(
    private val mappers: FiltersMappers
) : (ProductsDTO) -> Set<EFilterAttribute> {

    override fun invoke(dto: ProductsDTO): Set<EFilterAttribute> {
        return mappers.mapAttributesAsGroup(dto)
    }
}
