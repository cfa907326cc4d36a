/*
 * Gives Moxy a new VehicleBinderView$$State on each call, so view commands from
 * VehicleBinderPresenter are recorded and replayed to attached views.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.vehicle_binder

import dratalia.ru.auto3n.modules.screens.presentation.pages.vehicle_binder.ui.`VehicleBinderView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Moxy view state provider for VehicleBinderPresenter
 */
open class `VehicleBinderPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `VehicleBinderView$$State`()
    }
}
