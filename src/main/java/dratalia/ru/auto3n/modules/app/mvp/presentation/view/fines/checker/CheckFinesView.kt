/*
 * Declares the commands a fines-check screen gets from its presenter. Moxy keeps the latest call
 * of each state method and replays it to a view that attaches later. Navigation methods run once
 * and are then dropped.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.checker

import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.FinesForm

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * With AddToEndSingleStrategy, a new call removes any queued command of the same method, so a
 * re-attached view gets only the current progress, error and button state.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface CheckFinesView : MvpView {
    fun showProgress()
    fun hideProgress()

    fun clearErrorValue()
    fun errorEmptyValue()
    fun errorSearchValue()
    fun disabledCheck()
    fun enabledCheck()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goToBack()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goToInfo()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goToPrivacyRules()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goToNext(form: FinesForm)

}
