/*
 * Holds one id and name pair that AttributeDTO lists among an attribute's values.
 */
package dratalia.ru.auto3n.modules.web.model.dto.shop.products

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * A missing id reads as 0 and a missing name reads as an empty string, never as null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("AttributeValue")
data class AttributeValueDTO(
    val id: Int = 0,
    val name: String = ""
)
