/*
 * Lists every call a presenter can make on the review screen, with the Moxy strategy that decides
 * how each call is kept for replay to a view that attaches later.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.shop.reviews.create

import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SingleStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * Default for every method below: each new call replaces whatever was queued before.
 */
@StateStrategyType(SingleStateStrategy::class)
interface ShopMyReviewView : MvpView {
    fun showProgress()
    fun hideProgress()
    fun initializeViews()
    fun initializeListeners()
    fun initDataAsEdit()
    fun showSentMessage()
    fun showSentMessage2v()
    fun hideKeyboard()
    fun showError(message: String)
    fun showErrorEmpty(message: String)
    fun hideErrorEmpty()
    fun showSubtitle(productName: String)
    fun hideSubtitle()
    fun showPhoto(path: String)
    fun showPhotos(urls: List<String>)
    fun enableAction()
    fun disableAction()
    /**
     * Overrides the default so the call runs once on a view and is then dropped rather than
     * replayed.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun doBack()
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showRules()
    fun doAttach()
    fun doDetach(path: String)
}
