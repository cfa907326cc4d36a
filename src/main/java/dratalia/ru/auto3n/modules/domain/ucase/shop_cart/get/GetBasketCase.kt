/*
 * Loads the shopping cart as a list of ECartItem from WebRepository. It picks between an agent's
 * cart and the default cart based on the agent id given through setData. The repository result is
 * turned into an Observable by buildObservable.
 */
package dratalia.ru.auto3n.modules.domain.ucase.shop_cart.get

import io.reactivex.Observable
import io.reactivex.Scheduler

import dratalia.ru.auto3n.modules.domain.boundaries.entities.shop_cart.ECartItem
import dratalia.ru.auto3n.modules.domain.boundaries.repositories.WebRepository
import dratalia.ru.auto3n.modules.domain.ucase.UCase
import dratalia.ru.auto3n.modules.domain.ucase.shop_cart.get.dtos.GetBasketData

class GetBasketCase(uiScheduler: Scheduler,
                    asyncScheduler: Scheduler,
                    private val web: WebRepository) : UCase<List<ECartItem>, GetBasketData>(uiScheduler, asyncScheduler) {

    /**
     * Set by setData and read by buildObservable, so building before setData throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var data: GetBasketData

    override fun setData(data: GetBasketData) {
        this.data = data
    }

    override fun buildObservable(): Observable<List<ECartItem>> {
        // A positive agent id loads that agent's cart, otherwise the user's own cart
        return if (data.agentId != null && data.agentId!! > 0L) {
            // The Long id is sent as its decimal string, for example 42L becomes "42". A null,
            // zero or negative id goes to getShopCart, and so does the GetBasketData default of 0.
            web.getShopCartWithAgentId(data.agentId.toString()).toObservable()
        } else {
            web.getShopCart()
                    .toObservable()
        }
    }
}
