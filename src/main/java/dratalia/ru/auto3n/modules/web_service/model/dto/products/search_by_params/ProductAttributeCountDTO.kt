/*
 * Attribute with a list of per-value counts, exchanged as JSON wrapped under a
 * ProductAttributeCount key.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.products.search_by_params

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * For example {"ProductAttributeCount":{"id":3,"values":[...]}}, where each values entry carries
 * its own ProductAttributeValueCount wrapper.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("ProductAttributeCount")
data class ProductAttributeCountDTO(
    val id: Long = 0,
    val name: String = "",
    val values: List<ProductAttributeValueCountDTO> = emptyList()
)
