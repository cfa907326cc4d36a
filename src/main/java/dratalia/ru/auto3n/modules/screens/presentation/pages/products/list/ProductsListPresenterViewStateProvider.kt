/*
 * Supplies the Moxy view state for ProductsListPresenter, creating a new ProductsView$$State each
 * time one is requested.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.products.list

import dratalia.ru.auto3n.modules.screens.presentation.pages.products.list.ui.`ProductsView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `ProductsListPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `ProductsView$$State`()
}
