/*
 * Gives Moxy the view state for the catalog selector presenter, reusing the SelectorView state
 * type instead of a separate one.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_catalog

import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.root.ui.`SelectorView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `CatalogSelectorPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Builds a new state on every call; nothing is cached here.
     */
    override fun getViewState(): MvpViewState<out MvpView> = `SelectorView$$State`()
}
