/*
 * Turns product DTOs from the web service into domain entities. Search responses become
 * ESearchProducts, product and related-product DTOs become EProduct, and attribute and type DTOs
 * become EAttribute and EGCSProductType. Every parameter except the related-product one is
 * nullable, and every return type is non-null, so an implementation must build a result even from
 * null input.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.morphers.mappers

import dratalia.ru.auto3n.modules.domain.boundaries.entities.product_card.EAttribute
import dratalia.ru.auto3n.modules.domain.boundaries.entities.product_card.EGCSProductType
import dratalia.ru.auto3n.modules.domain.boundaries.entities.product_card.EProduct
import dratalia.ru.auto3n.modules.domain.boundaries.entities.products_search.ESearchProducts
import dratalia.ru.auto3n.modules.web_service.model.dto.products.product_card.ProductAttributeDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.products.product_card.ProductDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.products.search_by_params.SearchProductsResponseDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.products.search_by_related.ProductInfoDetailDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.products.type.GcsProductTypeDTO

interface ProductsMappers {

    fun mapProductsSearch(raw: SearchProductsResponseDTO?): ESearchProducts

    fun mapProduct(raw: ProductDTO?): EProduct

    /**
     * Unlike the other methods here, this one takes a non-null DTO, so callers must drop nulls
     * before calling it.
     */
    fun mapRelatedListProduct(raw: ProductInfoDetailDTO): EProduct

    fun mapAttribute(raw: ProductAttributeDTO?): EAttribute

    fun mapProductType(raw: GcsProductTypeDTO?): EGCSProductType

}
