/*
 * Clears the shop cart through the web repository and emits one Boolean: true when the reply's
 * success code is exactly 200, false for any other code, while request errors pass through
 * unchanged.
 */
package dratalia.ru.auto3n.modules.domain.ucase.shop_cart.clear

import io.reactivex.Observable
import io.reactivex.Scheduler

import dratalia.ru.auto3n.modules.domain.boundaries.repositories.WebRepository
import dratalia.ru.auto3n.modules.domain.ucase.UCase

class ClearBasketCase (
    uiScheduler: Scheduler,
    asyncScheduler: Scheduler,
    private val web: WebRepository
) : UCase<Boolean, Any>(uiScheduler, asyncScheduler) {

    override fun buildObservable(): Observable<out Boolean> =
        web.clearShopCart()
            .map { it.success.code == 200 }
            .toObservable()
}
