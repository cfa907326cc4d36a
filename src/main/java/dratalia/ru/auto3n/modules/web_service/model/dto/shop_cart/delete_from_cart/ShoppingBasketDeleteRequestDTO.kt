/*
 * Request body for removing an offer from the shopping cart, identified solely by its
 * DetailOfferOldDTO.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.shop_cart.delete_from_cart

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

import dratalia.ru.auto3n.modules.web_service.model.dto.prices.by_oem.DetailOfferOldDTO

/**
 * Wrapped in JSON under the "ShopCartDeleteRequest" key; the single non-null field means each
 * request names exactly one offer.
 */
@JsonTypeName("ShopCartDeleteRequest")
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
data class ShoppingBasketDeleteRequestDTO(
    val detailOffer: DetailOfferOldDTO,
)
