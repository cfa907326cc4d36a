/*
 * Request body for adding an offer to the shopping cart, pairing the chosen DetailOfferOldDTO with
 * an amount and an optional context and agent id.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.shop_cart.add_to_cart

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

import dratalia.ru.auto3n.modules.web_service.model.dto.prices.by_oem.DetailOfferOldDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.shop_cart.get_cart.ShopCartItemContextInfoDTO

/**
 * Wrapped in JSON under "ShopCartAddRequest"; detailOffer and amount must be supplied, contextInfo
 * and selectedAgentId may be null, and absolute defaults to false.
 */
@JsonTypeName("ShopCartAddRequest")
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
data class ShoppingBasketAddRequestDTO(
    val detailOffer: DetailOfferOldDTO,
    val contextInfo: ShopCartItemContextInfoDTO?,
    val amount: Int,
    val selectedAgentId: Long?,
    val absolute: Boolean = false
)
