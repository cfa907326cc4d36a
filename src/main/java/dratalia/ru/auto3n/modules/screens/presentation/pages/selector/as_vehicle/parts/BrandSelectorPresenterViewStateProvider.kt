/*
 * Gives Moxy a SelectorView$$State as the view state for BrandSelectorPresenter, so its view
 * commands are held in that state object.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_vehicle.parts

import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.root.ui.`SelectorView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `BrandSelectorPresenter$$ViewStateProvider`: ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `SelectorView$$State`()
}
