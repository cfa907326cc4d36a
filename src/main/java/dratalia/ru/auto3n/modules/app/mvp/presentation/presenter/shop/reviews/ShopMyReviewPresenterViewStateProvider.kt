/*
 * Gives Moxy a fresh ShopMyReviewView$$State object as the view state whenever the review
 * presenter needs one.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.shop.reviews

import dratalia.ru.auto3n.modules.app.mvp.presentation.view.shop.reviews.create.`ShopMyReviewView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ShopMyReviewPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `ShopMyReviewView$$State`()

}
