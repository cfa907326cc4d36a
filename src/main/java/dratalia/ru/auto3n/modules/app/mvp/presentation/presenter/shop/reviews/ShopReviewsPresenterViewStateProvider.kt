/*
 * Gives Moxy the view state for ShopReviewsPresenter by returning a new ShopReviewsView$$State
 * instance on each getViewState call.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.shop.reviews

import dratalia.ru.auto3n.modules.app.mvp.presentation.view.shop.reviews.main.`ShopReviewsView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `ShopReviewsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `ShopReviewsView$$State`()
    }
}
