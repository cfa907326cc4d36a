/*
 * Attribute value with its count, exchanged as JSON wrapped under a ProductAttributeValueCount key
 * and held in ProductAttributeCountDTO.values.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.products.search_by_params

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Defaults are 0 for id and count and an empty name.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("ProductAttributeValueCount")
data class ProductAttributeValueCountDTO(
    val id: Long = 0,
    val name: String = "",
    val count: Long = 0,
)
