/*
 * Pairs a product's ids with its detail, attributes and images. It is the element type of the data
 * list in SearchProductsResponseDTO.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.products.search_by_related

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

import dratalia.ru.auto3n.modules.web_service.model.dto.products.search_by_params.ProductAttributeDTO

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(
    use = JsonTypeInfo.Id.NAME,
    include = JsonTypeInfo.As.WRAPPER_OBJECT
)
/**
 * Wrapped under this name in JSON, while the nested detail and attributes use their own type
 * annotations.
 */
@JsonTypeName("ProductInfo")
data class ProductInfoDetailDTO(
    val productId: Long = 0,
    val productTypeId: Long = 0,
    val detail: ProductDetailDTO = ProductDetailDTO(),
    val attributes: List<ProductAttributeDTO> = listOf(),
    val mainImage: String? = "",
    val images: List<String> = listOf()
)
