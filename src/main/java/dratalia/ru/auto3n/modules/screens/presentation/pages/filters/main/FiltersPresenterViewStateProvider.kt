/*
 * Gives Moxy a new FiltersView$$State on each call, and FiltersPresenter sends its viewState
 * commands to the view through that state.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.filters.main

import dratalia.ru.auto3n.modules.screens.presentation.pages.filters.main.ui.`FiltersView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `FiltersPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `FiltersView$$State`()
    }
}
