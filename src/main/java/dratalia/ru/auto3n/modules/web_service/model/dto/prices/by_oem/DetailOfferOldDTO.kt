/*
 * An older form of a detail offer with the same four fields but the older detail type, read from
 * wrapped JSON.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.prices.by_oem

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

import dratalia.ru.auto3n.modules.web_service.model.dto.car_details.DetailOldDTO

/**
 * Expects {"DetailOffer": {...}}, where the wrapper key is the type name.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("DetailOffer")
data class DetailOfferOldDTO(
    val priceListId: Long? = 0L,
    val offerId: String? = "",
    val detail: DetailOldDTO? = DetailOldDTO(),
    val selfOrder: Boolean? = false
)
