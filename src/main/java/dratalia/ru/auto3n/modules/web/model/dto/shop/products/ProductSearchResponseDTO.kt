/*
 * Carries one page of product search results: skip and limit set the page, total gives the full
 * count, and further fields hold offer, brand and attribute summaries beside the products in data.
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
 * A brand list element is wrapped again inside this wrapper, e.g.
 * {"ProductSearchResponse":{"brands":[{"ProductBrandCount":{"count":2}}]}}.
 */
@JsonTypeName("ProductSearchResponse")
public data class ProductSearchResponseDTO(
    public val skip: Int = 0,
    public val limit: Int = 0,
    public val total: Int = 0,
    public val offersTotalInfo: ProductOffersTotalInfoDTO? = ProductOffersTotalInfoDTO(),
    public val brands: List<ProductBrandCountDTO>? = emptyList(),
    public val attributes: List<ProductAttributeCountDTO>? = emptyList(),
    public val data: List<ProductInfoDTO>? = emptyList()
)
