/*
 * Supplies Moxy with the view state object that records and replays this presenter's view
 * commands.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.productCardInfoPage

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ProductCardInfoPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `ProductCardInfoView$$State`()
    }
}
