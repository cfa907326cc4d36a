/*
 * Commands the presenter sends to the payment fragment. By default only the latest call of each
 * command is kept and replayed to a view that attaches again. Navigation and PDF opening run just
 * once.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.payment

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = AddToEndSingleStrategy::class)
interface FinesPaymentView : MvpView {
    fun hideProgress()
    fun showProgress()
    fun start(url: String)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun goToBack()

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun dropToTables()

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun openPdfFile(url: String)
}
