/*
 * Loads the balance operations and attaches the earliest and latest creation times found among
 * them. searchMinMax walks the list once. If it finds any time, the response gets the operations
 * plus both dates; otherwise it gets the operations alone.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.ucase.balance

import io.reactivex.Observable
import io.reactivex.Scheduler
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.repo.WebRepository
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.UCase
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.balance.resp.ResponseBalanceHistory
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.balance.BalanceOperation
import java.util.Date

class GetBalanceHistoryCase(
        back: Scheduler,
        main: Scheduler,
        private val web: WebRepository)
    : UCase<ResponseBalanceHistory, Unit>(back, main) {

    override fun buildObservable(): Observable<ResponseBalanceHistory> {
        return web.getBalanceHistory()
                .map {
                    val dates = searchMinMax(it)
                    // An empty array means the list had no operations, so the response is built
                    // without dates.
                    return@map when (dates.isNotEmpty()) {
                        true -> ResponseBalanceHistory(it, dates[0], dates[1])
                        else -> ResponseBalanceHistory(it)
                    }
                }
    }

    private fun searchMinMax(list: List<BalanceOperation>): Array<Date> {
        // The minimum starts at Long.MAX_VALUE and the maximum at 0, so the first operation
        // replaces both. For example, times 300, 100 and 200 give a minimum of 100 and a maximum
        // of 300.
        val minMax = arrayListOf(Long.MAX_VALUE, 0L)
        for (operation in list) {
            // Compares the epoch milliseconds of each operation's createdAt.
            val opDate = operation.createdAt.time
            if (opDate < minMax[0]) {
                minMax[0] = opDate
            }
            if (opDate > minMax[1]) {
                minMax[1] = opDate
            }
        }
        // minimum still at its start value: no operations to take dates from
        return when (minMax[0] != Long.MAX_VALUE) {
            true -> arrayOf(Date(minMax[0]), Date(minMax[1]))
            else -> emptyArray()
        }
    }
}
