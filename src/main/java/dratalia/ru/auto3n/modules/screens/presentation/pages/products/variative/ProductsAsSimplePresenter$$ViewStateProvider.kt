/*
 * Supplies Moxy with a new view state for ProductsAsSimplePresenter, using the ProductsView state
 * class from the variative ui package.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.products.variative

import dratalia.ru.auto3n.modules.screens.presentation.pages.products.variative.ui.`ProductsView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ProductsAsSimplePresenter$$ViewStateProvider`: ViewStateProvider()  {
    override fun getViewState(): MvpViewState<out MvpView> = `ProductsView$$State`()
}
