/*
 * Pairs a count with a nested ProductBrandDTO, which defaults to an empty brand rather than null.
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
 * The nested brand is wrapped under its own type name, e.g.
 * {"ProductBrandCount":{"count":3,"brand":{"ProductBrand":{"id":1}}}}.
 */
@JsonTypeName("ProductBrandCount")
public data class ProductBrandCountDTO(
    public val count: Int = 0,
    public val brand: ProductBrandDTO = ProductBrandDTO()
)
