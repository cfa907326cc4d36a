/*
 * Holds one attribute value's id and name with a count, bound to JSON by Jackson; each field has a
 * default.
 */
package dratalia.ru.auto3n.modules.web.model.dto.shop.products

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(
    include = JsonTypeInfo.As.WRAPPER_OBJECT,
    use = JsonTypeInfo.Id.NAME
)
/**
 * Output is wrapped in an object keyed by this name, e.g.
 * {"ProductAttributeValueCount":{"id":1,"name":"x","count":3}}.
 */
@JsonTypeName("ProductAttributeValueCount")
public data class ProductAttributeValueCountDTO(
    public val id: Int = 0,
    public val name: String? = "",
    public val count: Int = 0
)
