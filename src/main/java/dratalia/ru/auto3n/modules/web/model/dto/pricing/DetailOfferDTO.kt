/*
 * Links a part to an offer in a price list, with the offer id and a self-order flag.
 */
package dratalia.ru.auto3n.modules.web.model.dto.pricing

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * The JSON is wrapped under DetailOffer, and the nested detail also gets its own Detail wrapper
 * because DetailDTO declares type info.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.WRAPPER_OBJECT)
@JsonTypeName("DetailOffer")
data class DetailOfferDTO(
    val detail: DetailDTO? = DetailDTO(),
    val priceListId: Long = 0,
    val offerId: String = "",
    val selfOrder: Boolean = false
)
