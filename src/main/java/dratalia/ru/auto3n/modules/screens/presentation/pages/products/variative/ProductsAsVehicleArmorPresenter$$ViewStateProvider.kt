/*
 * Supplies Moxy with a fresh ProductsView$$State as the view state for
 * ProductsAsVehicleArmorPresenter.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.products.variative

import dratalia.ru.auto3n.modules.screens.presentation.pages.products.variative.ui.`ProductsView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy locates this provider by its generated class name
class `ProductsAsVehicleArmorPresenter$$ViewStateProvider` : ViewStateProvider() {

    /**
     * A new state object is built on every call.
     */
    override fun getViewState(): MvpViewState<out MvpView> = `ProductsView$$State`()

}
