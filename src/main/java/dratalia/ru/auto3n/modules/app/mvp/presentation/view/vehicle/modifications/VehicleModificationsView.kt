/*
 * Lists the calls a modifications presenter can make on its screen and how Moxy replays them. By
 * default the latest call of each method is kept and replayed to a view that attaches later.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.vehicle.modifications

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.garage.EVehicle
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.garage.EVehicleModification

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface VehicleModificationsView : MvpView {

    /**
     * Navigation is delivered once and dropped after that, so a recreated view does not navigate
     * again.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goToBack()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goBackToMain()

    fun initToolbar(title: String)

    fun update(vehicle: EVehicle)

    fun filtered(query: String, modifications: List<EVehicleModification>)

    /**
     * Progress updates also run once and are not replayed, while update() and filtered() stay
     * queued and restore the list.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showProgressIndexation(percent: Int)
}
