/*
 * Supplies Moxy with a fresh `GarageVehicleView$$State` for GarageVehiclePresenter, creating a new
 * one on each call.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.garage.ui.vehicle

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `GarageVehiclePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `GarageVehicleView$$State`()
    }
}
