/*
 * Gives Moxy the view state for CatalogMaintenanceSelectorPresenter: each getViewState call
 * returns a new SelectorView$$State from the root selector package.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_catalog_maintenance

import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.root.ui.`SelectorView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `CatalogMaintenanceSelectorPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `SelectorView$$State`()
}
