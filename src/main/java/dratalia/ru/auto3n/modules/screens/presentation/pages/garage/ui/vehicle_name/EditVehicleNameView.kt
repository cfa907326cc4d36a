/*
 * Declares the calls the rename presenter makes on its screen; by default the latest call of each
 * kind is replayed to a recreated view.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.garage.ui.vehicle_name

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = AddToEndSingleStrategy::class)
interface EditVehicleNameView : MvpView {
    fun initViews()
    fun showLoading(loading: Boolean)
    /**
     * Kept and replayed, so a recreated view receives it again.
     */
    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun setCurrentName(name: String)
    /**
     * Delivered once and not replayed to a recreated view.
     */
    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun onNameUpdated()

}
