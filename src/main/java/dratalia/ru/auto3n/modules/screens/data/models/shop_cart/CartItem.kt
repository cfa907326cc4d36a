/*
 * Defines a cart line as a data class implementing ECartItem. It keeps contextInfo and product
 * private and exposes them through the interface's cartItemContextInfo and productInfo.
 */
package dratalia.ru.auto3n.modules.screens.data.models.shop_cart

import dratalia.ru.auto3n.modules.domain.boundaries.entities.shop_cart.ECartItem
import dratalia.ru.auto3n.modules.domain.boundaries.entities.shop_cart.EDetailOffer
import dratalia.ru.auto3n.modules.domain.boundaries.entities.shop_cart.EPriceItem
import dratalia.ru.auto3n.modules.domain.boundaries.entities.shop_cart.EProductInfo

data class CartItem(
    override val id: Long,
    override val detailOffer: EDetailOffer,
    override val bonusSpentAmountAllowed: Double,
    override val bonusAcquired: Double,
    private val contextInfo: CartItemContextInfo,
    override val amount: Double,
    override val price: Double,
    private val product: EProductInfo,
    override val priceItem: EPriceItem
): ECartItem {

    /**
     * Any id of zero or below counts as empty, which covers the id 0 that empty() uses.
     */
    override fun isEmpty(): Boolean { return id <= 0 }
    override val productInfo: EProductInfo get() = product
    override val cartItemContextInfo: CartItemContextInfo get() = contextInfo
    /**
     * Declared in the body, so it starts false on every instance, is mutable, and is left out of
     * equals, hashCode and copy; a copied item always starts unselected.
     */
    override var cartItemSelected: Boolean = false

    companion object {
        fun empty(): CartItem {
            return CartItem(
                id = 0,
                detailOffer = DetailOffer.empty(),
                bonusSpentAmountAllowed = 0.0,
                bonusAcquired = 0.0,
                contextInfo = CartItemContextInfo.empty(),
                amount = 0.0,
                price = 0.0,
                product = ProductInfo.empty(),
                priceItem = PriceItem.empty()
            )
        }
    }
}
