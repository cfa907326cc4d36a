/*
 * Holds a product query's outcome: the products found, plus total, count and lockable filters,
 * which override and also feed FiltersAttributesVariantsDataResult.
 */
package dratalia.ru.auto3n.modules.domain.ucase.gcs.products.dtos

import dratalia.ru.auto3n.modules.domain.boundaries.entities.filters.EFilterAttribute
import dratalia.ru.auto3n.modules.domain.boundaries.entities.product_card.EProduct
import dratalia.ru.auto3n.modules.domain.ucase.filters.attributes_variants.dtos.FiltersAttributesVariantsDataResult

/**
 * A plain class, not a data class, so two results compare by reference.
 */
class ProductsDataResult(
    val products: List<EProduct>,
    override val total: Long,
    override val count: Long,
    override val lockableFilters: Set<EFilterAttribute>
) : FiltersAttributesVariantsDataResult(total, count, lockableFilters)
