/*
 * Carries a product search result: the offer price and delivery bounds, brand and attribute
 * counts, and the matched products, plus whatever BaseList adds. The three lists are nullable but
 * default to empty.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.products.search_by_params

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

import dratalia.ru.auto3n.modules.web_service.model.dto.common.BaseList
import dratalia.ru.auto3n.modules.web_service.model.dto.products.search_by_related.ProductInfoDetailDTO

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(
    use = JsonTypeInfo.Id.NAME,
    include = JsonTypeInfo.As.WRAPPER_OBJECT
)
/**
 * Serialized wrapped under this name, while the nested offer totals carry their own wrapper key
 * inside it.
 */
@JsonTypeName("ProductSearchResponse")
data class SearchProductsResponseDTO(
    val offersTotalInfoDTO: ProductOffersTotalInfoDTO = ProductOffersTotalInfoDTO(),
    val brands: List<ProductBrandsDTO>? = listOf(),
    val attributes: List<ProductAttributeCountDTO>? = listOf(),
    val data: List<ProductInfoDetailDTO>? = listOf()
) : BaseList()
