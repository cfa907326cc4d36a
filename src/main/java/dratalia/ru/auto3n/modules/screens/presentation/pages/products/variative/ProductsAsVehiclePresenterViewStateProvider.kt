/*
 * Supplies the view state for ProductsAsVehiclePresenter: each getViewState call returns a new
 * ProductsView$$State, which Moxy uses to hold and replay view commands.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.products.variative

import dratalia.ru.auto3n.modules.screens.presentation.pages.products.variative.ui.`ProductsView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ProductsAsVehiclePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `ProductsView$$State`()
    }
}
