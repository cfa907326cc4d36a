/*
 * One detail offer with its offer id, price list id, self-order flag and detail, read as plain,
 * unwrapped JSON.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.prices.by_oem

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

import dratalia.ru.auto3n.modules.web_service.model.dto.car_details.DetailDTO

/**
 * Every field accepts a JSON null, which replaces its default.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class DetailOfferDTO(
    val offerId: String? = "",
    val priceListId: Long? = 0L,
    val selfOrder: Boolean? = false,
    val detail: DetailDTO? = DetailDTO()
)
