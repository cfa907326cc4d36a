package dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.vehicle

import dratalia.ru.auto3n.modules.app.mvp.presentation.view.vehicle.variants.`VehicleVariantsView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Supplies Moxy with the VehicleVariantsView state used by this presenter's viewState.
 */
class `VehicleVariantsPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `VehicleVariantsView$$State`()

}
