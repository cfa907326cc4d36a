/*
 * Holds one attribute value, a name and a numeric id, for Jackson.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.products.type

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * JSON must wrap the object under an "AttributeValue" key. Unknown keys are ignored, and neither
 * field has a default.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("AttributeValue")
data class AttributeValue (
    val name: String,
    val id: Int,
)
