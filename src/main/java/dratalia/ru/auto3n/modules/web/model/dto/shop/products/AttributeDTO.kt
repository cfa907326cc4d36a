/*
 * Describes one attribute, identified by id and name, together with its possible AttributeValueDTO
 * values.
 */
package dratalia.ru.auto3n.modules.web.model.dto.shop.products

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * The values list defaults to empty, but a null list is allowed, so callers must check for it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("Attribute")
data class AttributeDTO(
    val id: Int = 0,
    val name: String = "",
    val values: List<AttributeValueDTO>? = emptyList()
)
