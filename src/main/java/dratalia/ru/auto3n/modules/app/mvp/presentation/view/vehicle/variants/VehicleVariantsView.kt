/*
 * Declares the commands the vehicle-variants presenter can send to its screen. By default a
 * command is kept for replay, with only its latest call per method remembered; navigation and
 * progress commands run once each and are never replayed.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.vehicle.variants

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.common.Code
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.garage.EVehicle

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface VehicleVariantsView : MvpView {

    fun initToolbar()

    /**
     * One-shot, so a recreated screen does not repeat a navigation that has already happened.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goToBack()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goBackToMain()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goToModifications(code: Code, vehicle: EVehicle, needIndexation: Boolean)

    fun hideApply()

    fun showApply()

    /**
     * Not replayed: after re-attachment the screen shows whatever update last left, not an earlier
     * progress value.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showProgressIndexation(percent: Int)

    fun select(vehicle: EVehicle)

    fun update(code: Code, vehicles: List<EVehicle>)
}
