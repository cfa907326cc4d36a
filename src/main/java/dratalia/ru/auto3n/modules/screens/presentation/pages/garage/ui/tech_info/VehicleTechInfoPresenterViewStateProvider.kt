/*
 * Supplies Moxy with a fresh VehicleTechInfoView$$State each time this presenter's view state is
 * requested.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.garage.ui.tech_info

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `VehicleTechInfoPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `VehicleTechInfoView$$State`()
    }
}
