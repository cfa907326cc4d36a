/*
 * Moxy calls getViewState to get the view state for ProductCardPresenter, and each call here
 * builds a new ProductCardView$$State.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.product_card

import dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.`ProductCardView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ProductCardPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `ProductCardView$$State`()
}
