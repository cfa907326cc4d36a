/*
 * Supplies the presenter with a new VehicleSelectionView$$State each time a view state is
 * requested, which records and replays VehicleSelectionView commands.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.vehicle

import dratalia.ru.auto3n.modules.app.mvp.presentation.view.vehicle.selection.`VehicleSelectionView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `VehicleSelectionPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `VehicleSelectionView$$State`()
    }
}
