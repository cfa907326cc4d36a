/*
 * Models one line of a shop cart for Jackson, pairing a product, its offer and price item with the
 * amount, the price, the bonus values and the item's context info. The nested objects default to
 * new instances built from their own no-argument constructors, not to null.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.shop_cart.get_cart

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

import dratalia.ru.auto3n.modules.web_service.model.dto.prices.by_oem.DetailOfferOldDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.prices.by_oem.PriceItemOldDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.products.search_by_related.ProductInfoDetailDTO

/**
 * Wrapped as {"ShopCartItem": {...}}. Because contextInfo's type has the same wrapper setting, it
 * is nested under its own "ItemContextInfo" key inside.
 */
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName(value = "ShopCartItem")
@JsonIgnoreProperties(ignoreUnknown = true)
data class ShopCartItemDTO(
    val id: Long? = 0,
    val detailOffer: DetailOfferOldDTO? = DetailOfferOldDTO(),
    val bonusSpentAmountAllowed: Double? = 0.0,
    val bonusAcquired: Double? = 0.0,
    val contextInfo: ShopCartItemContextInfoDTO? = ShopCartItemContextInfoDTO(),
    val amount: Double? = 0.0,
    val price: Double? = 0.0,
    val product: ProductInfoDetailDTO? = ProductInfoDetailDTO(),
    val priceItem: PriceItemOldDTO? = PriceItemOldDTO()
    )
