/*
 * Links one product attribute, by attributeId, to its name and value, each given both as an id and
 * as text.
 */
package dratalia.ru.auto3n.modules.web.model.dto.shop.products

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * attributeId is the only field that cannot be null, so a missing nameId or valueId reads as 0.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("ProductAttribute")
data class ProductAttributeDTO(
    val attributeId: Int = 0,
    val nameId: Int? = 0,
    val name: String? = "",
    val valueId: Int? = 0,
    val value: String? = ""
)
