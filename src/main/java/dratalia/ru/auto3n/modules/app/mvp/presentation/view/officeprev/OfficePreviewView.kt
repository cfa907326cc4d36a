/*
 * Screen contract for the office preview, in which Moxy strategies decide how each call is kept
 * for replay.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.officeprev

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * By default a call replaces the earlier command of its own kind, so a recreated view is restored
 * with the latest content.
 */
@StateStrategyType(value = AddToEndSingleStrategy::class)
interface OfficePreviewView : MvpView {
    fun prepareContinueState()
    fun showAsNoOffices(city: String, text: String)
    fun showAsPhysicalOffice(city: String, text1: String, text2: String)
    fun showAsInternetOffice(city: String, text: String)

    /**
     * Call and navigation methods are one-shot, so they do not run again when a view is recreated
     * and the state is replayed.
     */
    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun goToCall(phone: String)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun goToContinue(asBack: Boolean)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun goToCitySelection()

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun goToOfficeSelection()

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun goToPointSelection()

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun goToBack()
}
