package dratalia.ru.auto3n.modules.app.mvp.presentation.view.shop.reviews.create

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SingleStateStrategy

/**
 * Implementing ShopMyReviewView itself lets a presenter call view methods on this object whether
 * or not a real view currently exists.
 */
class `ShopMyReviewView$$State`: MvpViewState<ShopMyReviewView>(), ShopMyReviewView {

    override fun showProgress() {
        val command: ViewCommand<ShopMyReviewView> = ShowProgressCommand()
        // beforeApply runs first so the command is recorded even when no view is attached; under
        // SingleStateStrategy it clears every earlier queued command and keeps only this one.
        viewCommands.beforeApply(command)
        // With no views the method stops here and skips afterApply, leaving the recorded command
        // to be replayed when a view attaches.
        if(hasNotView()) return
        views.forEach { it.showProgress() }
        // afterApply makes no change for SingleStateStrategy; it matters only for the
        // one-execution commands further down.
        viewCommands.afterApply(command)
    }
    /**
     * Moxy calls apply when replaying this command onto a newly attached view, and the name string
     * identifies the command in the queue.
     */
    inner class ShowProgressCommand : ViewCommand<ShopMyReviewView>("showProgress", SingleStateStrategy::class.java) {
        override fun apply(view: ShopMyReviewView) { view.showProgress() }
    }

    /**
     * Example: showProgress followed by hideProgress leaves only HideProgressCommand queued, so a
     * view attaching afterwards receives just hideProgress.
     */
    override fun hideProgress() {
        val command: ViewCommand<ShopMyReviewView> = HideProgressCommand()
        viewCommands.beforeApply(command)
        if(hasNotView()) return
        views.forEach { it.hideProgress() }
        viewCommands.afterApply(command)
    }
    inner class HideProgressCommand : ViewCommand<ShopMyReviewView>("hideProgress", SingleStateStrategy::class.java) {
        override fun apply(view: ShopMyReviewView) { view.hideProgress() }
    }





    override fun initializeViews() {
        val command: ViewCommand<ShopMyReviewView> = InitializeViewsCommand()
        viewCommands.beforeApply(command)
        if(hasNotView()) return
        views.forEach { it.initializeViews() }
        viewCommands.afterApply(command)
    }
    inner class InitializeViewsCommand : ViewCommand<ShopMyReviewView>("initializeViews", SingleStateStrategy::class.java) {
        override fun apply(view: ShopMyReviewView) { view.initializeViews() }
    }



    override fun initializeListeners() {
        val command: ViewCommand<ShopMyReviewView> = InitializeListenersCommand()
        viewCommands.beforeApply(command)
        if(hasNotView()) return
        views.forEach { it.initializeListeners() }
        viewCommands.afterApply(command)
    }
    inner class InitializeListenersCommand : ViewCommand<ShopMyReviewView>("initializeListeners", SingleStateStrategy::class.java) {
        override fun apply(view: ShopMyReviewView) { view.initializeListeners() }
    }




    /**
     * Like the other single-state calls, this wipes earlier queued commands, so a view attaching
     * after initializeViews and initDataAsEdit replays only initDataAsEdit.
     */
    override fun initDataAsEdit() {
        val command: ViewCommand<ShopMyReviewView> = InitDataAsEditCommand()
        viewCommands.beforeApply(command)
        if(hasNotView()) return
        views.forEach { it.initDataAsEdit() }
        viewCommands.afterApply(command)
    }
    inner class InitDataAsEditCommand : ViewCommand<ShopMyReviewView>("initDataAsEdit", SingleStateStrategy::class.java) {
        override fun apply(view: ShopMyReviewView) { view.initDataAsEdit() }
    }









    /**
     * A shown message stays queued until any other command replaces it, so a view that reattaches
     * in between sees it again.
     */
    override fun showSentMessage() {
        val command: ViewCommand<ShopMyReviewView> = ShowSentMessageCommand()
        viewCommands.beforeApply(command)
        if(hasNotView()) return
        views.forEach { it.showSentMessage() }
        viewCommands.afterApply(command)
    }
    inner class ShowSentMessageCommand : ViewCommand<ShopMyReviewView>("showSentMessage", SingleStateStrategy::class.java) {
        override fun apply(view: ShopMyReviewView) { view.showSentMessage() }
    }


    override fun showSentMessage2v() {
        val command: ViewCommand<ShopMyReviewView> = ShowSentMessage2vCommand()
        viewCommands.beforeApply(command)
        if(hasNotView()) return
        views.forEach { it.showSentMessage2v() }
        viewCommands.afterApply(command)
    }
    inner class ShowSentMessage2vCommand : ViewCommand<ShopMyReviewView>("showSentMessage2v", SingleStateStrategy::class.java) {
        override fun apply(view: ShopMyReviewView) { view.showSentMessage2v() }
    }


    override fun hideKeyboard() {
        val command: ViewCommand<ShopMyReviewView> = HideKeyboardCommand()
        viewCommands.beforeApply(command)
        if(hasNotView()) return
        views.forEach { it.hideKeyboard() }
        viewCommands.afterApply(command)
    }
    inner class HideKeyboardCommand : ViewCommand<ShopMyReviewView>("hideKeyboard", SingleStateStrategy::class.java) {
        override fun apply(view: ShopMyReviewView) { view.hideKeyboard() }
    }



    /**
     * The message is stored in the command so the same text can be delivered on replay, not only
     * to the views attached now.
     */
    override fun showError(message: String) {
        val command: ViewCommand<ShopMyReviewView> =
            ShowErrorCommand(
                message
            )
        viewCommands.beforeApply(command)
        if(hasNotView()) return
        views.forEach { it.showError(message) }
        viewCommands.afterApply(command)
    }
    /**
     * message is kept as a property because apply may run long after showError returned.
     */
    inner class ShowErrorCommand(val message: String) : ViewCommand<ShopMyReviewView>("showError", SingleStateStrategy::class.java) {
        override fun apply(view: ShopMyReviewView) { view.showError(message) }
    }



    /**
     * Example: showErrorEmpty with some text, then hideErrorEmpty, leaves only the hide command
     * queued, so a reattached view does not show the stale error.
     */
    override fun showErrorEmpty(message: String) {
        val command: ViewCommand<ShopMyReviewView> = ShowErrorEmptyCommand(message)
        viewCommands.beforeApply(command)
        if(hasNotView()) return
        views.forEach {it.showErrorEmpty(message) }
        viewCommands.afterApply(command)
    }
    inner class ShowErrorEmptyCommand(val message: String) : ViewCommand<ShopMyReviewView>("showErrorEmpty", SingleStateStrategy::class.java) {
        override fun apply(view: ShopMyReviewView) { view.showErrorEmpty(message) }
    }


    override fun hideErrorEmpty() {
        val command: ViewCommand<ShopMyReviewView> = HideErrorEmptyCommand()
        viewCommands.beforeApply(command)
        if(hasNotView()) return
        views.forEach { it.hideErrorEmpty() }
        viewCommands.afterApply(command)
    }
    inner class HideErrorEmptyCommand : ViewCommand<ShopMyReviewView>("hideErrorEmpty", SingleStateStrategy::class.java) {
        override fun apply(view: ShopMyReviewView) { view.hideErrorEmpty() }
    }




    /**
     * productName travels inside the command so a later view receives the same subtitle.
     */
    override fun showSubtitle(productName: String) {
        val command: ViewCommand<ShopMyReviewView> = ShowSubtitleCommand(productName)
        viewCommands.beforeApply(command)
        if(hasNotView()) return
        views.forEach { it.showSubtitle(productName) }
        viewCommands.afterApply(command)
    }
    inner class ShowSubtitleCommand(val productName: String) : ViewCommand<ShopMyReviewView>("showSubtitle", SingleStateStrategy::class.java) {
        override fun apply(view: ShopMyReviewView) { view.showSubtitle(productName) }
    }


    /**
     * A call here drops a queued ShowSubtitleCommand, since single-state commands replace the
     * whole queue.
     */
    override fun hideSubtitle() {
        val command: ViewCommand<ShopMyReviewView> = HideSubtitleCommand()
        viewCommands.beforeApply(command)
        if(hasNotView()) return
        views.forEach { it.hideSubtitle() }
        viewCommands.afterApply(command)
    }
    inner class HideSubtitleCommand : ViewCommand<ShopMyReviewView>("hideSubtitle", SingleStateStrategy::class.java) {
        override fun apply(view: ShopMyReviewView) { view.hideSubtitle() }
    }








    /**
     * path is captured for replay; a later showPhotos or any other call replaces this command in
     * the queue.
     */
    override fun showPhoto(path: String) {
        val command: ViewCommand<ShopMyReviewView> = ShowPhotoCommand(path)
        viewCommands.beforeApply(command)
        if(hasNotView()) return
        views.forEach { it.showPhoto(path) }
        viewCommands.afterApply(command)
    }
    inner class ShowPhotoCommand(val path: String) : ViewCommand<ShopMyReviewView>("showPhoto", SingleStateStrategy::class.java) {
        override fun apply(view: ShopMyReviewView) { view.showPhoto(path) }
    }





    /**
     * The command holds the urls list and passes it unchanged to each view and to any later
     * replay.
     */
    override fun showPhotos(urls: List<String>) {
        val command: ViewCommand<ShopMyReviewView> = ShowPhotosCommand(urls)
        viewCommands.beforeApply(command)
        if(hasNotView()) return
        views.forEach { it.showPhotos(urls) }
        viewCommands.afterApply(command)
    }
    inner class ShowPhotosCommand(val urls: List<String>) : ViewCommand<ShopMyReviewView>("showPhotos", SingleStateStrategy::class.java) {
        override fun apply(view: ShopMyReviewView) { view.showPhotos(urls) }
    }







    /**
     * Alternating enableAction and disableAction leaves only the most recent of the two for
     * replay.
     */
    override fun enableAction() {
        val command: ViewCommand<ShopMyReviewView> = EnableActionCommand()
        viewCommands.beforeApply(command)
        if(hasNotView()) return
        views.forEach { it.enableAction() }
        viewCommands.afterApply(command)
    }
    inner class EnableActionCommand : ViewCommand<ShopMyReviewView>("enableAction", SingleStateStrategy::class.java) {
        override fun apply(view: ShopMyReviewView) { view.enableAction() }
    }


    override fun disableAction() {
        val command: ViewCommand<ShopMyReviewView> = DisableActionCommand()
        viewCommands.beforeApply(command)
        if(hasNotView()) return
        views.forEach { it.disableAction() }
        viewCommands.afterApply(command)
    }
    inner class DisableActionCommand : ViewCommand<ShopMyReviewView>("disableAction", SingleStateStrategy::class.java) {
        override fun apply(view: ShopMyReviewView) { view.disableAction() }
    }



    /**
     * DoBackCommand uses OneExecutionStateStrategy: beforeApply adds it after earlier commands
     * without clearing them, and afterApply removes it once it has reached the views, so back
     * navigation is not repeated on a later attach.
     */
    override fun doBack() {
        val command: ViewCommand<ShopMyReviewView> = DoBackCommand()
        viewCommands.beforeApply(command)
        // If no view is attached, afterApply is skipped and the command stays queued, so the next
        // view to attach performs the back action then, once.
        if(hasNotView()) return
        views.forEach { it.doBack() }
        viewCommands.afterApply(command)
    }
    inner class DoBackCommand : ViewCommand<ShopMyReviewView>("doBack", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ShopMyReviewView) { view.doBack() }
    }




    /**
     * Follows the same one-execution path as doBack: queued while no view exists, delivered, then
     * removed.
     */
    override fun showRules() {
        val command: ViewCommand<ShopMyReviewView> = ShowRulesCommand()
        viewCommands.beforeApply(command)
        if(hasNotView()) return
        views.forEach { it.showRules() }
        viewCommands.afterApply(command)
    }
    inner class ShowRulesCommand : ViewCommand<ShopMyReviewView>("showRules", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ShopMyReviewView) { view.showRules() }
    }





    /**
     * Example: doAttach then doDetach leaves only DoDetachCommand queued, because each
     * single-state command clears the one before.
     */
    override fun doAttach() {
        val command: ViewCommand<ShopMyReviewView> = DoAttachCommand()
        viewCommands.beforeApply(command)
        if(hasNotView()) return
        views.forEach { it.doAttach() }
        viewCommands.afterApply(command)
    }
    inner class DoAttachCommand : ViewCommand<ShopMyReviewView>("doAttach", SingleStateStrategy::class.java) {
        override fun apply(view: ShopMyReviewView) { view.doAttach() }
    }


    /**
     * path is carried in the command so a replay passes the same value to the view.
     */
    override fun doDetach(path: String) {
        val command: ViewCommand<ShopMyReviewView> = DoDetachCommand(path)
        viewCommands.beforeApply(command)
        if(hasNotView()) return
        views.forEach { it.doDetach(path) }
        viewCommands.afterApply(command)
    }
    /**
     * apply forwards the stored path, matching what doDetach sent to the views attached at call
     * time.
     */
    inner class DoDetachCommand(val path: String) : ViewCommand<ShopMyReviewView>("doDetach", SingleStateStrategy::class.java) {
        override fun apply(view: ShopMyReviewView) { view.doDetach(path) }
    }


}
