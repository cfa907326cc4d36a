/*
 * Exposes one filter attribute from a products search-by-params response through the domain
 * interface. The id and name are read straight from the wrapped DTO.
 */
package dratalia.ru.auto3n.modules.screens.data.models.products_search

import dratalia.ru.auto3n.modules.domain.boundaries.entities.products_search.EProductAttributeCount
import dratalia.ru.auto3n.modules.domain.boundaries.entities.products_search.EProductAttributeValueCount
import dratalia.ru.auto3n.modules.web_service.model.dto.products.search_by_params.ProductAttributeCountDTO

data class ProductAttributeCount(
    private val raw: ProductAttributeCountDTO
): EProductAttributeCount {
    override val id: Long
        get() = raw.id
    override val name: String
        get() = raw.name
    /**
     * Maps every raw value into a new wrapper list on each read, so nothing is cached between
     * reads.
     */
    override val values: List<EProductAttributeValueCount>
        get() = raw.values.map { ProductAttributeValueCount(it) }
}
