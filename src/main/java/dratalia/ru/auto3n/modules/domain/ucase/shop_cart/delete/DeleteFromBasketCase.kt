/*
 * Removes an offer from the shop cart, then reloads the cart and emits its items. setData must run
 * before buildObservable, because both steps read the stored data as the chain is built.
 */
package dratalia.ru.auto3n.modules.domain.ucase.shop_cart.delete

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler

import dratalia.ru.auto3n.modules.domain.boundaries.repositories.WebRepository
import dratalia.ru.auto3n.modules.domain.ucase.UCase
import dratalia.ru.auto3n.modules.domain.ucase.shop_cart.delete.dtos.DeleteFromBasketData
import dratalia.ru.auto3n.modules.domain.ucase.shop_cart.delete.dtos.DeleteFromBasketDataResult

class DeleteFromBasketCase (
    uiScheduler: Scheduler,
    asyncScheduler: Scheduler,
    private val web: WebRepository
) : UCase<DeleteFromBasketDataResult, DeleteFromBasketData>(uiScheduler, asyncScheduler) {

    private lateinit var data: DeleteFromBasketData

    override fun setData(data: DeleteFromBasketData) {
        this.data = data
    }

    /**
     * andThen subscribes to the refresh only after the delete completes, so a failed delete ends
     * the chain with its error and no reload is made.
     */
    override fun buildObservable(): Observable<out DeleteFromBasketDataResult> =
        deleteFromCard()
            .andThen(refreshShopCard())

    /**
     * ignoreElement drops the delete reply and keeps only completion or error.
     */
    private fun deleteFromCard(): Completable =
        web.deleteFromCart(data)
            .ignoreElement()

    /**
     * A positive agentId, such as 42, loads the cart for agent "42"; zero or a negative value
     * loads the plain cart.
     */
    private fun refreshShopCard(): Observable<out DeleteFromBasketDataResult> =
        if (data.agentId > 0) {
            web.getShopCartWithAgentId(data.agentId.toString())
                .toObservable().map { DeleteFromBasketDataResult(list = it) }
        } else {
            web.getShopCart()
                .toObservable().map { DeleteFromBasketDataResult(list = it) }
        }
}
