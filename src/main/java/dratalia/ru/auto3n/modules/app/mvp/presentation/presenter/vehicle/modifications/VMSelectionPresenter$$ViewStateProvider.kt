package dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.vehicle.modifications

import dratalia.ru.auto3n.modules.app.mvp.presentation.view.vehicle.modifications.`VehicleModificationsView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Supplies Moxy with the VehicleModificationsView state used by this presenter's viewState.
 */
class `VMSelectionPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `VehicleModificationsView$$State`()

}
