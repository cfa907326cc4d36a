/*
 * Supplies Moxy with a fresh EditVehicleNameView$$State whenever a view state for
 * EditVehicleNamePresenter is requested.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.garage.ui.vehicle_name

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `EditVehicleNamePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `EditVehicleNameView$$State`()
}
