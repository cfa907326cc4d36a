/*
 * Holds one product type for JSON exchange. Jackson wraps it in a single-key ProductTypeInfo
 * object and ignores incoming fields the class does not declare.
 */
package dratalia.ru.auto3n.modules.web.model.dto.shop.products

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Defaults on every parameter let Jackson build the object when fields are missing, but the
 * nullable flags and attribute list still accept an explicit null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("ProductTypeInfo")
data class ProductTypeInfoDTO(
    val id: Int = 0,
    val name: String = "",
    val applicabilitySupported: Boolean? = false,
    val vinApplicabilitySupported: Boolean? = false,
    val attributes: List<AttributeDTO>? = listOf()
)
