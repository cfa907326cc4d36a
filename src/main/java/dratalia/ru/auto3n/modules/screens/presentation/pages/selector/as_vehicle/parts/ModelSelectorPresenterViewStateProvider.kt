/*
 * Supplies Moxy with the view state for ModelSelectorPresenter. Each getViewState call builds a
 * new SelectorView$$State, the state class of the shared selector view.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_vehicle.parts

import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.root.ui.`SelectorView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `ModelSelectorPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `SelectorView$$State`()
    }
}
