package dratalia.ru.auto3n.modules.domain.boundaries.entities.shop_cart

import dratalia.ru.auto3n.modules.domain.boundaries.entities.Entity

interface ECartItem : Entity {
    val id: Long
    /**
     * The only mutable member, so an item's selection can be toggled in place without rebuilding
     * it.
     */
    var cartItemSelected: Boolean
    val price: Double
    val amount: Double
    val bonusAcquired: Double
    val bonusSpentAmountAllowed: Double
    /**
     * Информация о товаре
     */
    val productInfo: EProductInfo
    /**
     * Позиция прайса
     */
    val priceItem: EPriceItem
    /**
     * Каталожный код товара
     */
    val detailOffer: EDetailOffer
    /**
     * Контекстная информация для перехода в каталог в ЛК
     */
    val cartItemContextInfo: ECartItemContextInfo
}
