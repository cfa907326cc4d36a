/*
 * Finds one cart item by offer id. It fetches the agent's cart or the default cart, scans the list
 * and emits the matching item together with the whole list.
 */
package dratalia.ru.auto3n.modules.domain.ucase.shop_cart.get

import io.reactivex.Observable
import io.reactivex.Scheduler

import dratalia.ru.auto3n.modules.domain.boundaries.repositories.WebRepository
import dratalia.ru.auto3n.modules.domain.exceptions.ItemNotFoundException
import dratalia.ru.auto3n.modules.domain.ucase.UCase
import dratalia.ru.auto3n.modules.domain.ucase.shop_cart.get.dtos.GetBasketItemData
import dratalia.ru.auto3n.modules.domain.ucase.shop_cart.get.dtos.GetBasketItemResult

class GetBasketItemInfoCase(uiScheduler: Scheduler,
                            asyncScheduler: Scheduler,
                            private val web: WebRepository)
    : UCase<GetBasketItemResult, GetBasketItemData>(uiScheduler, asyncScheduler) {

    /**
     * Must be set through setData before buildObservable runs, or the lateinit read throws.
     */
    private lateinit var data: GetBasketItemData

    override fun setData(data: GetBasketItemData) {
        this.data = data
    }

    override fun buildObservable(): Observable<GetBasketItemResult> {
        // Unlike GetBasketCase, any non-null agentId string is passed unchanged, with no positive
        // check. Only null falls back to getShopCart.
        return (data.agentId?.let { web.getShopCartWithAgentId(it) } ?: web.getShopCart())
                .toObservable()
                .flatMap {
                    // Fails with ItemNotFoundException when no cart item has the requested offer
                    var result: Observable<GetBasketItemResult> = Observable.error(ItemNotFoundException())
                    for (item in it) {
                        // Matching uses string equality, and the break keeps the first item when
                        // offer ids repeat.
                        if (data.offerId == item.detailOffer.offerId) {
                            result = Observable.just(GetBasketItemResult(item, it))
                            break
                        }
                    }
                    result
                }
    }
}
