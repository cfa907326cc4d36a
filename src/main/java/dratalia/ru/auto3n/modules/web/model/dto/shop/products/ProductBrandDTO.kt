/*
 * Identifies a brand by id and name, bound to JSON by Jackson.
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
 * The name defaults to an empty string, but its type allows null, so an explicit JSON null is
 * kept.
 */
@JsonTypeName("ProductBrand")
public data class ProductBrandDTO(
    public val id: Int = 0,
    public val name: String? = ""
)
