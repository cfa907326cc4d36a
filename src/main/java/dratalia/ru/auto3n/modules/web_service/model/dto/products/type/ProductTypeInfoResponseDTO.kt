/*
 * Describes product type info exchanged as JSON: a name, an id, an applicability flag and a list
 * of attributes.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.products.type

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

import dratalia.ru.auto3n.modules.web_service.model.dto.common.AttributeOLDDTO

/**
 * JSON must wrap the object under a "ProductTypeInfo" key. Each field is nullable, so callers must
 * handle null even though each has a default.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("ProductTypeInfo")
data class ProductTypeInfoResponseDTO(
    val name: String? = "",
    val attributes: List<AttributeOLDDTO>? = emptyList(),
    val id: Int? = 0,
    val applicabilitySupported: Boolean? = false,
)
