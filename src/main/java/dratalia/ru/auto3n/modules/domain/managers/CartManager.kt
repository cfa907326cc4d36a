/*
 * Keeps an in-memory copy of the shopping basket and the agent id that basket requests are made
 * for, and sends every fetch, add and delete through one shared use case each. Each network method
 * sets request data on its use case and executes it. On success it replaces the cached cart with
 * the returned list before calling any caller callback. The query methods read only that cached
 * list, so they show the last successful response or manual update, not the server's current
 * state.
 */
package dratalia.ru.auto3n.modules.domain.managers

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager
import dratalia.ru.auto3n.modules.domain.boundaries.entities.product_card.EProduct
import dratalia.ru.auto3n.modules.domain.boundaries.entities.shop_cart.ECartItem
import dratalia.ru.auto3n.modules.domain.boundaries.entities.shop_cart.ECartItemContextInfo
import dratalia.ru.auto3n.modules.domain.boundaries.entities.shop_cart.EDetailOffer
import dratalia.ru.auto3n.modules.domain.boundaries.entities.shop_cart.EPriceItem
import dratalia.ru.auto3n.modules.domain.ucase.shop_cart.add.AddToShopBasketCase
import dratalia.ru.auto3n.modules.domain.ucase.shop_cart.add.dtos.AddToBasketData
import dratalia.ru.auto3n.modules.domain.ucase.shop_cart.delete.DeleteFromBasketCase
import dratalia.ru.auto3n.modules.domain.ucase.shop_cart.delete.dtos.DeleteFromBasketData
import dratalia.ru.auto3n.modules.domain.ucase.shop_cart.get.GetBasketCase
import dratalia.ru.auto3n.modules.domain.ucase.shop_cart.get.dtos.GetBasketData
import dratalia.ru.auto3n.modules.screens.presentation.MagicPresenterProvider

object CartManager {
    /**
     * Each use case is built once with the main-thread and IO schedulers and the same web source,
     * so all callers share these three instances and whatever data was last set on them.
     */
    private val ucGetBasket = GetBasketCase(AndroidSchedulers.mainThread(), Schedulers.io(), MagicPresenterProvider.getWeb())
    private val ucAddItemToBasket = AddToShopBasketCase(AndroidSchedulers.mainThread(), Schedulers.io(), MagicPresenterProvider.getWeb())
    private val ucDeleteItemFromBasket = DeleteFromBasketCase(AndroidSchedulers.mainThread(), Schedulers.io(), MagicPresenterProvider.getWeb())

    /**
     * Cached basket. It is empty until a fetch, add, delete or updateCartWithItems replaces it,
     * and clear resets it.
     */
    private var cart: List<ECartItem> = emptyList()
    private var agentId: Long = 0

    /**
     * Runs once, on first access of the object. The agent id comes from the focused user's
     * suggested service office only when that user has no token; otherwise it stays 0 until it is
     * set explicitly.
     */
    init {
        val focusedUser = UsersManager.getInstance().focusedUser
        if (focusedUser.userToken == null && focusedUser.suggestedServiceOffice != null)
            agentId = UsersManager.getInstance().focusedUser.suggestedServiceOffice.officeId
    }

    fun updateAgentId(agentId: Long) {
        this.agentId = agentId
    }

    fun getCartItems(): List<ECartItem> = cart

    /**
     * Does exactly the same as updateAgentId.
     */
    fun setAgentId(agentId: Long) {
        this.agentId = agentId
    }

    fun updateCart() {
        // Any id not above zero, negatives included, is sent as 0.
        if (agentId > 0) {
            ucGetBasket.setData(GetBasketData(agentId))
        } else {
            ucGetBasket.setData(GetBasketData(0))
        }
        // No error handler is passed here, so on failure the cached cart keeps its previous value
        // and the caller gets no signal.
        ucGetBasket.execute({
            cart = it
        })
    }

    fun updateCartWithCompletionBlock(success: (items: List<ECartItem>) -> Unit, error: (error: Throwable?) -> Unit) {
        if (agentId > 0) {
            ucGetBasket.setData(GetBasketData(agentId))
        } else {
            ucGetBasket.setData(GetBasketData(0))
        }
        ucGetBasket.execute({
            cart = it
            success(it)
        }, {
            error(it)
        })
    }

    fun updateCartWithItems(items: List<ECartItem>) {
        cart = items
    }

    fun clear() {
        cart = emptyList()
    }

    fun addPriceItemToCart(priceItem: EPriceItem, contextInfo: ECartItemContextInfo, agentId: Long, count: Int, success: (items: List<ECartItem>) -> Unit, error: (error: Throwable?) -> Unit) {
        // Uses the agentId argument rather than the stored field and leaves the stored field
        // unchanged; the empty strings, null and true are fixed values for the other request
        // fields.
        ucAddItemToBasket.setData(AddToBasketData(priceItem.detailOffer, contextInfo, count, "", null, "", agentId, true, ""))
        ucAddItemToBasket.execute({
                    cart = it.list
                    success(it.list)
                }, {
                    error(it)
                })
    }

    fun addDetailOfferToCart(detailOffer: EDetailOffer, contextInfo: ECartItemContextInfo, agentId: Long, count: Int, success: (items: List<ECartItem>) -> Unit, error: (error: Throwable?) -> Unit) {
        ucAddItemToBasket.setData(AddToBasketData(detailOffer, contextInfo, count, "", null, "", agentId, true, ""))
        ucAddItemToBasket.execute({
                    cart = it.list
                    success(it.list)
                }, {
                    error(it)
                })
    }

    fun deletePriceItemFromCart(priceItem: EPriceItem, success: (items: List<ECartItem>) -> Unit, error: (error: Throwable?) -> Unit) {
        // Unlike the add methods, deletion uses the stored agentId field.
        ucDeleteItemFromBasket.setData(DeleteFromBasketData(priceItem.detailOffer, agentId))
        ucDeleteItemFromBasket.execute({
                    cart = it.list
                    success(it.list)
                }, {
                    error(it)
                })
    }

    fun deleteOfferFromCart(detailOffer: EDetailOffer, success: (items: List<ECartItem>) -> Unit, error: (error: Throwable?) -> Unit) {
        ucDeleteItemFromBasket.setData(DeleteFromBasketData(detailOffer, agentId))
        ucDeleteItemFromBasket.execute({
                    cart = it.list
                    success(it.list)
                }, {
                    error(it)
                })
    }

    fun checkInCart(product: EProduct): Boolean {
        // A product with no prices is reported as absent. Otherwise only its first price's offer
        // id and price list id are checked against the cached cart.
        return if (product.prices.isEmpty())
            false
        else
            cart.filter { x -> checkInCartWithOfferId(product.prices.first().detailOffer.offerId, product.prices.first().detailOffer.priceListId) }.isNotEmpty()
    }

    /**
     * Sums amount over every cached entry with this offer and price list. For example, entries
     * with amounts 2 and 3 give 5, and no match gives 0.
     */
    fun getCount(offerId: String, priceListId: Long): Int =
        cart.filter { x -> x.detailOffer.offerId == offerId && x.detailOffer.priceListId == priceListId }.sumOf { it.amount }.toInt()

    /**
     * Both the offer id and the price list id must match, so the same offer from another price
     * list does not count.
     */
    fun checkInCartWithOfferId(offerId: String, priceListId: Long): Boolean {
        return cart.filter { x -> x.detailOffer.offerId == offerId && x.detailOffer.priceListId == priceListId }.isNotEmpty()
    }
}
