/*
 * Builds a single list of orders together with the current balance. Active and archived orders are
 * fetched and zipped. Each list drops orders whose status code is "16" or "7", and the results are
 * joined with active orders first. That list is then zipped with the balance into one response.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.ucase.balance

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.functions.BiFunction
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.repo.WebRepository
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.UCase
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.balance.resp.ResponseBalanceOrders
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.balance.Balance
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.orders.Order

class GetBalanceOrdersCase(
        back: Scheduler,
        main: Scheduler,
        private val web: WebRepository)
    : UCase<ResponseBalanceOrders, Unit>(back, main) {

    override fun buildObservable(): Observable<ResponseBalanceOrders> {
        return Observable.zip(web.getActiveOrders(), web.getArchivedOrders(), BiFunction
        { active: List<Order>, archive: List<Order> ->
            val result = ArrayList<Order>()
            // The same exclusion is applied to both lists, so changing the excluded codes means
            // editing both lines.
            result.addAll(active.filter { !(it.status.code == "16" || it.status.code == "7") })
            result.addAll(archive.filter { !(it.status.code == "16" || it.status.code == "7") })
            return@BiFunction result
        })
                .zipWith(web.getBalance(), BiFunction { orders: List<Order>, balance: Balance ->
                    ResponseBalanceOrders(balance, orders)
                })
    }
}
