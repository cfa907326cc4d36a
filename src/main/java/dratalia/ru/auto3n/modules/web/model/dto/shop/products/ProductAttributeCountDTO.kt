/*
 * Groups ProductAttributeValueCountDTO entries under one attribute id and name, in the same
 * wrapped Jackson form as AttributeDTO.
 */
package dratalia.ru.auto3n.modules.web.model.dto.shop.products

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Only the id is non-null, while name and values may be null even though they default to empty.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("ProductAttributeCount")
data class ProductAttributeCountDTO(
    val id: Int = 0,
    val name: String? = "",
    val values: List<ProductAttributeValueCountDTO>? = emptyList()
)
