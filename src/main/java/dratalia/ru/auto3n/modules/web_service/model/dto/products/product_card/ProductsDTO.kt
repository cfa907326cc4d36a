/*
 * Holds one page of product search results decoded from JSON: paging counters, the matching
 * products, and filter lists of brands, manufacturers, marketing actions, attributes and product
 * types.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.products.product_card

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

import dratalia.ru.auto3n.modules.web_service.model.dto.gcs.ParameterDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.gcs.catalogs.IndexedItemDTO

/**
 * Unknown JSON fields are skipped and every field has a default, so an absent counter reads as 0
 * while absent lists and parameters stay null rather than empty.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ProductsDTO(
    val skip: Long? = 0,
    val total: Long? = 0,
    val limit: Long? = 0,
    val maxResultWindow: Int? = 0,
    val hasImage: ParameterDTO? = null,
    val available: ParameterDTO? = null,
    val products: List<ProductDTO>? = null,
    val vehicleBrands: List<ParameterDTO>? = null,
    val manufacturers: List<ParameterDTO>? = null,
    val marketingActions: List<ParameterDTO>? = null,
    val attributes: List<ProductAttributeDTO>? = null,
    val productTypes: List<IndexedItemDTO>? = null,
)
