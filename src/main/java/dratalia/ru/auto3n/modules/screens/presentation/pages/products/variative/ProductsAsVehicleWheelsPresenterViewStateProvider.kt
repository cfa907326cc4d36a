/*
 * Gives Moxy the view state for ProductsAsVehicleWheelsPresenter and creates a new
 * ProductsView$$State on each getViewState call.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.products.variative

import dratalia.ru.auto3n.modules.screens.presentation.pages.products.variative.ui.`ProductsView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ProductsAsVehicleWheelsPresenter$$ViewStateProvider`: ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `ProductsView$$State`()
    }
}
