/*
 * Describes the response of a related-products search as Jackson reads and writes it: a total for
 * offers, brand and attribute lists, and the detailed product entries.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.products.search_by_related

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

import dratalia.ru.auto3n.modules.web_service.model.dto.brands.BrandInfoDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.common.BaseList
import dratalia.ru.auto3n.modules.web_service.model.dto.products.search_by_params.ProductAttributeDTO

/**
 * JSON must wrap the object under a single "ProductInfo" key. Unknown keys are skipped, and the
 * defaults cover any field that is left out.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("ProductInfo")
data class SearchRelatedProductsResponseDTO(
    val offersTotalInfo: Long = 0L,
    val brands: List<BrandInfoDTO> = emptyList(),
    val attributes: List<ProductAttributeDTO> = emptyList(),
    val data: List<ProductInfoDetailDTO> = emptyList()
) : BaseList()
