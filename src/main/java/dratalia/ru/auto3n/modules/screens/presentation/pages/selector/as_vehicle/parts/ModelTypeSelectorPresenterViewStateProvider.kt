/*
 * Supplies Moxy with the view state for ModelTypeSelectorPresenter. Each getViewState call returns
 * a fresh SelectorView$$State, shared with the other selector presenters.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_vehicle.parts

import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.root.ui.`SelectorView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `ModelTypeSelectorPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `SelectorView$$State`()
    }
}
