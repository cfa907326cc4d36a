/*
 * Summarizes offers as a price range and a delivery-time range, each given as a minimum and a
 * maximum.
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
 * A missing field reads as 0.0 or 0, and nothing here checks that a minimum does not exceed its
 * maximum.
 */
@JsonTypeName("ProductOffersTotalInfo")
public data class ProductOffersTotalInfoDTO(
    public val minPrice: Double = 0.0,
    public val maxPrice: Double = 0.0,
    public val minDeliverySeconds: Long = 0,
    public val maxDeliverySeconds: Long = 0
)
