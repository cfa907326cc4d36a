/*
 * Wraps one attribute value DTO from a products search-by-params response. It forwards the value's
 * id, name and count on every read, so the domain layer never touches the DTO.
 */
package dratalia.ru.auto3n.modules.screens.data.models.products_search

import dratalia.ru.auto3n.modules.domain.boundaries.entities.products_search.EProductAttributeValueCount
import dratalia.ru.auto3n.modules.web_service.model.dto.products.search_by_params.ProductAttributeValueCountDTO

data class ProductAttributeValueCount(
    private val raw: ProductAttributeValueCountDTO
): EProductAttributeValueCount {
    override val id: Long
        get() = raw.id
    override val name: String
        get() = raw.name
    override val count: Long
        get() = raw.count
}
