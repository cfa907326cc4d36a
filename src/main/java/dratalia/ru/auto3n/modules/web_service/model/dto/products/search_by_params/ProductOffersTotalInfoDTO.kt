/*
 * Holds the lowest and highest price and delivery time, in seconds, across a set of product
 * offers, for JSON mapping with Jackson. Every bound is nullable and defaults to null.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.products.search_by_params

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(
    use = JsonTypeInfo.Id.NAME,
    include = JsonTypeInfo.As.WRAPPER_OBJECT
)
/**
 * In JSON the fields sit inside an object keyed by this name, e.g. {"ProductOffersTotalInfo":
 * {"minPrice": 1.5}}.
 */
@JsonTypeName("ProductOffersTotalInfo")
data class ProductOffersTotalInfoDTO(
    val minPrice: Double? = null,
    val maxPrice: Double? = null,
    val minDeliverySeconds: Long? = null,
    val maxDeliverySeconds: Long? = null
)
