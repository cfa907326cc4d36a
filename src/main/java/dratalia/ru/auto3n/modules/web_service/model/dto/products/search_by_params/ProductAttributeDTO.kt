/*
 * One attribute name and value pair, exchanged as JSON wrapped under a ProductAttribute key.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.products.search_by_params

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * valueId is an Int while the other ids are Long; all fields default to 0 or an empty string.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("ProductAttribute")
data class ProductAttributeDTO(
    val attributeId: Long = 0,
    val nameId: Long = 0,
    val name: String = "",
    val valueId: Int = 0,
    val value: String = ""
)
