/*
 * Declares the commands the presenter sends to the balance history screen, and how Moxy keeps them
 * for views that attach later. By the interface default, each command is kept as the latest of its
 * kind and replayed on attach. The four goTo methods instead run once and are then dropped, so a
 * recreated screen neither navigates nor opens a picker again.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.balance.history

import java.util.Date
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.balance.BalanceOperationModel
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface BalanceHistoryView : MvpView {

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goToBack()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goToDateFromSelection(
            date: @JvmSuppressWildcards Date
    )

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goToDateToSelection(
            date: @JvmSuppressWildcards Date
    )

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goToOrder(orderNumber: String, orderId: Long, something: String)

    fun updateOperations(
            operations: List<@JvmSuppressWildcards BalanceOperationModel>
    )

    fun setDateFrom(
            date: @JvmSuppressWildcards Date
    )

    fun setDateTo(
            date: @JvmSuppressWildcards Date
    )

    fun showDateFilter()

    fun hideDateFilter()

    /**
     * showProgress and hideProgress are separate kinds of command, so both can stay queued. Their
     * order in the queue decides the spinner's final state.
     */
    fun showProgress()

    fun hideProgress()

}
