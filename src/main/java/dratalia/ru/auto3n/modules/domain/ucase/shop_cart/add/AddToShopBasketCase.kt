/*
 * Adds an offer to the cart through the web repository, then reloads the cart and returns the
 * entry whose offer id matches the added one. The add response is dropped, and only its completion
 * or error counts. The matched entry is flagged selected and returned with the full list; with no
 * match, the stream fails with ItemNotFoundException.
 */
package dratalia.ru.auto3n.modules.domain.ucase.shop_cart.add

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single

import dratalia.ru.auto3n.modules.domain.boundaries.entities.shop_cart.ECartItem
import dratalia.ru.auto3n.modules.domain.boundaries.repositories.WebRepository
import dratalia.ru.auto3n.modules.domain.exceptions.ItemNotFoundException
import dratalia.ru.auto3n.modules.domain.ucase.UCase
import dratalia.ru.auto3n.modules.domain.ucase.shop_cart.add.dtos.AddToBasketData
import dratalia.ru.auto3n.modules.domain.ucase.shop_cart.add.dtos.AddToBasketDataResult

class AddToShopBasketCase(uiScheduler: Scheduler,
                          asyncScheduler: Scheduler,
                          private val web: WebRepository) : UCase<AddToBasketDataResult, AddToBasketData>(uiScheduler,
        asyncScheduler) {

    private lateinit var data: AddToBasketData

    override fun setData(data: AddToBasketData) {
        super.setData(data)
        this.data = data
    }

    override fun buildObservable(): Observable<out AddToBasketDataResult> {
        // andThen starts the reload only after the add completes, so the cart read reflects the
        // add; an add error skips the reload.
        return addToCard().andThen(refreshShopCard(data.detailOffer.offerId))
    }

    private fun addToCard(): Completable {
        return web.addToCart(data)
                .ignoreElement()
    }

    private fun refreshShopCard(offerId: String): Observable<out AddToBasketDataResult> {
        var shopBasketObservable: Single<List<ECartItem>> = web.getShopCart()
        // agentId defaults to 0L rather than null, so the agent-specific cart is fetched unless a
        // caller passes null explicitly.
        if (data.agentId != null) {
            shopBasketObservable = web.getShopCartWithAgentId(data.agentId.toString())
        }

        return shopBasketObservable.toObservable().flatMap {
            var result: Observable<out AddToBasketDataResult>? = null
            for (basketItem in it) {
                if (offerId == basketItem.detailOffer.offerId) {
                    // This is the same object held in the list, so the flag shows in both fields
                    // of the result.
                    basketItem.cartItemSelected = true
                    result = Observable.just(AddToBasketDataResult(item = basketItem, list = it))
                    break
                }
            }
            if (result == null) {
                result = Observable.error(ItemNotFoundException())
            }

            return@flatMap result!!
        }
    }
}
