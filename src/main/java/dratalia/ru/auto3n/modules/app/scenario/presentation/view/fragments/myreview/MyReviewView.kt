/*
 * Declares the calls a presenter can make on the review screen. The interface annotation makes
 * single-state replay the default for every method, and only doBack and showRules override it with
 * one-time execution.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.view.fragments.myreview

import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SingleStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * With this default, only the most recent call is kept for replay.
 */
@StateStrategyType(SingleStateStrategy::class)
interface MyReviewView : MvpView {
    fun showProgress()
    fun hideProgress()
    fun initializeViews()
    fun initializeListeners()
    fun initDataAsEdit()
    fun showSentMessage()
    fun showSentMessage2v()
    fun hideKeyboard()
    fun showError(message: String?)
    fun showErrorEmpty(message: String?)
    fun hideErrorEmpty()
    fun showSubtitle(productName: String?)
    fun hideSubtitle()
    fun showPhoto(path: String?)
    fun showPhotos(urls: List<String>?)
    fun enableAction()
    fun disableAction()
    /**
     * Marking doBack one-time keeps a navigation step from running again when a view reattaches.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun doBack()
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showRules()
    fun doAttach()
    fun doDetach(path: String?)
}
