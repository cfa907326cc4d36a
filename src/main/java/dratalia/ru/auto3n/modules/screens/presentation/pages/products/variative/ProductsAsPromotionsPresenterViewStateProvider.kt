/*
 * Gives Moxy a new ProductsView$$State as the view state for ProductsAsPromotionsPresenter, which
 * is marked with @InjectViewState.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.products.variative

import dratalia.ru.auto3n.modules.screens.presentation.pages.products.variative.ui.`ProductsView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `ProductsAsPromotionsPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `ProductsView$$State`()
}
