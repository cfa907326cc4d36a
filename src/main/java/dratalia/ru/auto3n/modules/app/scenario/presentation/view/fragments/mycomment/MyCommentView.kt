/*
 * Declares the calls a presenter can make on this screen, covering progress, errors, the action
 * button, name, photos, attachments, rules and going back. Moxy queues and replays these calls
 * through MyCommentView$$State, according to each method's strategy.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.view.fragments.mycomment

import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SingleStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * Every method uses SingleStateStrategy by default, so each call drops all queued commands and a
 * reattached view receives only the latest one.
 */
@StateStrategyType(SingleStateStrategy::class)
interface MyCommentView : MvpView {

    fun showProgress()
    fun hideProgress()

    fun initializeViews()
    fun initializeListeners()
    fun initDataAsEdit()

    fun showSentMessage()
    fun showSentMessage2v()

    fun showError(message:String)
    fun showErrorEmpty(message:String)
    fun hideErrorEmpty()

    fun hideKeyboard()

    fun disableAction()
    fun enableAction()

    fun showName(name:String)
    fun showNameAsText(text:String)

    fun showPhoto(path:String)
    fun showPhotos(urls:List< String >)

    /**
     * doBack and showRules run once and then leave the queue, so a recreated view does not repeat
     * them.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun doBack()
    /**
     * doAttach has no annotation of its own, so it keeps the interface's SingleStateStrategy.
     */
    fun doAttach()
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showRules()

    fun doDetach(path:String)
}
