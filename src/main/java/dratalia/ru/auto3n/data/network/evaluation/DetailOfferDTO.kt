/*
 * Ties a part to the price list and offer it is sold under.
 */
package dratalia.ru.auto3n.data.network.evaluation

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Input arrives wrapped as {"DetailOffer": {...}}, with detail inside its own {"Detail": ...}
 * wrapper. Because every field has a default, DetailOfferDTO() builds with no arguments.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("DetailOffer")
data class DetailOfferDTO(
    val detail: DetailDTO = DetailDTO(),
    val priceListId: Long = 0,
    val offerId: String = "",
    val selfOrder: Boolean = false

)
