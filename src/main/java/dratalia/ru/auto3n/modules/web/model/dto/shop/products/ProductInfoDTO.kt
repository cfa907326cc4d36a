/*
 * Describes one product by its ids, a pricing detail, its price list, its attributes and a main
 * image path, bound to JSON through Jackson.
 */
package dratalia.ru.auto3n.modules.web.model.dto.shop.products

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

import dratalia.ru.auto3n.modules.web.model.dto.pricing.DetailDTO
import dratalia.ru.auto3n.modules.web.model.dto.pricing.PriceItemDTO

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(
    include = JsonTypeInfo.As.WRAPPER_OBJECT,
    use = JsonTypeInfo.Id.NAME
)
/**
 * Every parameter has a default, so Kotlin also generates a no-arg constructor; the lists may be
 * null as well as empty, so readers must check both.
 */
@JsonTypeName("ProductInfo")
public data class ProductInfoDTO(
    public val productId: Int = 0,
    public val productTypeId: Int = 0,
    public val detail: DetailDTO = DetailDTO(),
    public val prices: List<PriceItemDTO>? = emptyList(),
    public val attributes: List<ProductAttributeDTO>? = emptyList(),
    public val mainImage: String? = ""
)
