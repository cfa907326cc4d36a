/*
 * Declares the commands InfoPresenter sends to InfoFragment, with Moxy strategies that decide
 * which commands are kept for a reattached view.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.view.fragments.info

import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SingleStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(SingleStateStrategy::class)
interface InfoView : MvpView {
    fun initializeViews()
    fun initializeListeners()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun doClose()
}
