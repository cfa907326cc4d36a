/*
 * Records every call a presenter makes on OwnStoryView as a Moxy command, so that a view attached
 * later, or attached again after being recreated, gets the same screen state. Each interface
 * method wraps its arguments in an inner ViewCommand and passes it to viewCommands.beforeApply,
 * which lets the command's strategy update the stored queue. It then calls the same method
 * directly on each attached view and finally calls afterApply. SingleStateStrategy commands empty
 * the queue before adding themselves, while OneExecutionStateStrategy commands wait in the queue
 * until a view has received them once. The order of the presenter's calls therefore decides what
 * the queue holds.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.view.fragments.ownstory

import dratalia.ru.auto3n.modules.app.mvp.presentation.view.shop.ShopStoryAsCommentFocusedDataset
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.shop.ShopStoryAsReviewFocusedDataset
import dratalia.ru.auto3n.modules.app.scenario.presentation.model.MyUpdatedCommentTransferable
import dratalia.ru.auto3n.modules.app.scenario.presentation.model.MyUpdatedReviewTransferable
import dratalia.ru.auto3n.modules.app.scenario.presentation.model.StoryAsPCommentTransferable
import dratalia.ru.auto3n.modules.app.scenario.presentation.model.StoryAsPReviewTransferable
import dratalia.ru.auto3n.modules.app.views.buttons.g.ImageInfo

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SingleStateStrategy

// Named as Moxy expects to find the view state by name.
class `OwnStoryView$$State` : MvpViewState<OwnStoryView>(), OwnStoryView {

    /**
     * When a view attaches, this command is replayed through apply. Under SingleStateStrategy it
     * becomes the only stored command, so recording it also drops any one-shot command still
     * waiting in the queue.
     */
    inner class ShowProgressCommand : ViewCommand<OwnStoryView>("showProgress", SingleStateStrategy::class.java) {
        override fun apply(view: OwnStoryView) {
            view.showProgress()
        }
    }

    /**
     * Example: with no view attached, showProgress() followed by showError("x") leaves the queue
     * as [showProgress, showError]. The next view to attach gets both, and afterward only
     * showProgress stays stored.
     */
    override fun showProgress() {
        val command = ShowProgressCommand()
        // This runs before the view check, so the command is recorded even when no view exists;
        // that record is what a later view restores from.
        viewCommands.beforeApply(command)

        // With no attached view the method returns here and skips afterApply. The recorded command
        // therefore waits for the next attach instead of being removed.
        if (hasNotView()) return
        // Every attached view gets the call directly rather than through apply, and afterApply
        // below runs once for all of them.
        for (view in views) {
            view.showProgress()
        }

        // For SingleStateStrategy this leaves the queue unchanged, so showProgress stays
        // replayable until another single-state call replaces it.
        viewCommands.afterApply(command)
    }

    /**
     * Both progress commands use SingleStateStrategy, so a later hideProgress clears the stored
     * showProgress. A reattached view then never shows a spinner that was already hidden.
     */
    inner class HideProgressCommand : ViewCommand<OwnStoryView>("hideProgress", SingleStateStrategy::class.java) {
        override fun apply(view: OwnStoryView) {
            view.hideProgress()
        }
    }

    override fun hideProgress() {
        val command = HideProgressCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in views) {
            view.hideProgress()
        }

        viewCommands.afterApply(command)
    }

    /**
     * Sharing the single-state rule, a stored initializeViews is cleared by any later single-state
     * call, such as showProgress.
     */
    inner class InitializeViewsCommand : ViewCommand<OwnStoryView>("initializeViews", SingleStateStrategy::class.java) {
        override fun apply(view: OwnStoryView) {
            view.initializeViews()
        }
    }

    override fun initializeViews() {
        val command = InitializeViewsCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in views) {
            view.initializeViews()
        }

        viewCommands.afterApply(command)
    }

    /**
     * Calling initializeViews and then initializeListeners leaves only initializeListeners queued,
     * because each single-state command empties the queue before adding itself.
     */
    inner class InitializeListenersCommand : ViewCommand<OwnStoryView>("initializeListeners", SingleStateStrategy::class.java) {
        override fun apply(view: OwnStoryView) {
            view.initializeListeners()
        }
    }

    override fun initializeListeners() {
        val command = InitializeListenersCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in views) {
            view.initializeListeners()
        }

        viewCommands.afterApply(command)
    }

    /**
     * Switching to the comments tab also replaces the whole queue, which drops pending one-shot
     * commands recorded before it.
     */
    inner class ShowCommentsTabCommand : ViewCommand<OwnStoryView>("showCommentsTab", SingleStateStrategy::class.java) {
        override fun apply(view: OwnStoryView) {
            view.showCommentsTab()
        }
    }

    override fun showCommentsTab() {
        val command = ShowCommentsTabCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in views) {
            view.showCommentsTab()
        }

        viewCommands.afterApply(command)
    }

    /**
     * OneExecutionStateStrategy appends this command without clearing the queue. afterApply
     * removes it once a view has shown the error, so a later attach does not show it again.
     */
    inner class ShowErrorCommand(val error: String) : ViewCommand<OwnStoryView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: OwnStoryView) {
            view.showError(error)
        }
    }

    override fun showError(error: String) {
        val command = ShowErrorCommand(error)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in views) {
            view.showError(error)
        }

        // Reached only when at least one view received the error directly, and removes the command
        // from the queue.
        viewCommands.afterApply(command)
    }

    /**
     * Same one-shot handling as ShowErrorCommand. The message is kept in the command so that a
     * view attaching later still gets it.
     */
    inner class ShowMessageCommand(val message: String) : ViewCommand<OwnStoryView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(view: OwnStoryView) {
            view.showMessage(message)
        }
    }

    override fun showMessage(message: String) {
        val command = ShowMessageCommand(message)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in views) {
            view.showMessage(message)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Keeps the id so that a dialog shown on a late attach refers to the same review.
     * ShowDeleteCommentDialogCommand does the same for comments.
     */
    inner class ShowDeleteReviewDialogCommand(val id: Long) : ViewCommand<OwnStoryView>("showDeleteReviewDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(view: OwnStoryView) {
            view.showDeleteReviewDialog(id)
        }
    }

    override fun showDeleteReviewDialog(id: Long) {
        val command = ShowDeleteReviewDialogCommand(id)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in views) {
            view.showDeleteReviewDialog(id)
        }

        viewCommands.afterApply(command)
    }

    inner class ShowDeleteCommentDialogCommand(val id: Long) : ViewCommand<OwnStoryView>("showDeleteCommentDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(view: OwnStoryView) {
            view.showDeleteCommentDialog(id)
        }
    }

    override fun showDeleteCommentDialog(id: Long) {
        val command = ShowDeleteCommentDialogCommand(id)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in views) {
            view.showDeleteCommentDialog(id)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Both arguments are fixed when the command is built, so a replay uses the values from the
     * original call.
     */
    inner class ShowAdminMessageCommand(val id: Long, val message: String) : ViewCommand<OwnStoryView>("showAdminMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(view: OwnStoryView) {
            view.showAdminMessage(id, message)
        }
    }

    override fun showAdminMessage(id: Long, message: String) {
        val command = ShowAdminMessageCommand(id, message)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in views) {
            view.showAdminMessage(id, message)
        }

        viewCommands.afterApply(command)
    }

    /**
     * The id, path and images are captured together, so a replayed gallery opens with the same set
     * passed at call time.
     */
    inner class ShowGalleryCommand(val id: Long, val path: String, val images: List<ImageInfo>) : ViewCommand<OwnStoryView>("showGallery", OneExecutionStateStrategy::class.java) {
        override fun apply(view: OwnStoryView) {
            view.showGallery(id, path, images)
        }
    }

    override fun showGallery(id: Long, path: String, images: List<ImageInfo>) {
        val command = ShowGalleryCommand(id, path, images)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in views) {
            view.showGallery(id, path, images)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Navigation is one-shot. A navigation requested while no view was attached runs once on the
     * next attach and is not repeated on later ones.
     */
    inner class GoToEditReviewCommand(val transferable: MyUpdatedReviewTransferable) : ViewCommand<OwnStoryView>("goToEditReview", OneExecutionStateStrategy::class.java) {
        override fun apply(view: OwnStoryView) {
            view.goToEditReview(transferable)
        }
    }

    override fun goToEditReview(transferable: MyUpdatedReviewTransferable) {
        val command = GoToEditReviewCommand(transferable)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in views) {
            view.goToEditReview(transferable)
        }

        viewCommands.afterApply(command)
    }

    inner class GoToEditCommentCommand(val transferable: MyUpdatedCommentTransferable) : ViewCommand<OwnStoryView>("goToEditComment", OneExecutionStateStrategy::class.java) {
        override fun apply(view: OwnStoryView) {
            view.goToEditComment(transferable)
        }
    }

    override fun goToEditComment(transferable: MyUpdatedCommentTransferable) {
        val command = GoToEditCommentCommand(transferable)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in views) {
            view.goToEditComment(transferable)
        }

        viewCommands.afterApply(command)
    }

    /**
     * A URL opened while no view is attached is queued and delivered once when a view appears.
     */
    inner class GoToBrowserCommand(val url: String) : ViewCommand<OwnStoryView>("goToBrowser", OneExecutionStateStrategy::class.java) {
        override fun apply(view: OwnStoryView) {
            view.goToBrowser(url)
        }
    }

    override fun goToBrowser(url: String) {
        val command = GoToBrowserCommand(url)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in views) {
            view.goToBrowser(url)
        }

        viewCommands.afterApply(command)
    }

    inner class GoToStoryAsReviewFocusedCommand(val transferable: StoryAsPReviewTransferable) : ViewCommand<OwnStoryView>("goToStoryAsReviewFocused", OneExecutionStateStrategy::class.java) {
        override fun apply(view: OwnStoryView) {
            view.goToStoryAsReviewFocused(transferable)
        }
    }

    override fun goToStoryAsReviewFocused(transferable: StoryAsPReviewTransferable) {
        val command = GoToStoryAsReviewFocusedCommand(transferable)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in views) {
            view.goToStoryAsReviewFocused(transferable)
        }

        viewCommands.afterApply(command)
    }

    /**
     * The comment-focused and review-focused story commands follow the same one-shot rule but
     * carry different transferable types.
     */
    inner class GoToStoryAsCommentFocusedCommand(val transferable: StoryAsPCommentTransferable) : ViewCommand<OwnStoryView>("goToStoryAsCommentFocused", OneExecutionStateStrategy::class.java) {
        override fun apply(view: OwnStoryView) {
            view.goToStoryAsCommentFocused(transferable)
        }
    }

    override fun goToStoryAsCommentFocused(transferable: StoryAsPCommentTransferable) {
        val command = GoToStoryAsCommentFocusedCommand(transferable)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in views) {
            view.goToStoryAsCommentFocused(transferable)
        }

        viewCommands.afterApply(command)
    }

    inner class GoToShopStoryAsReviewFocusedCommand(val dataset: ShopStoryAsReviewFocusedDataset) : ViewCommand<OwnStoryView>("goToShopStoryAsReviewFocused", OneExecutionStateStrategy::class.java) {
        override fun apply(view: OwnStoryView) {
            view.goToShopStoryAsReviewFocused(dataset)
        }
    }

    override fun goToShopStoryAsReviewFocused(dataset: ShopStoryAsReviewFocusedDataset) {
        val command = GoToShopStoryAsReviewFocusedCommand(dataset)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in views) {
            view.goToShopStoryAsReviewFocused(dataset)
        }

        viewCommands.afterApply(command)
    }

    inner class GoToShopStoryAsCommentFocusedCommand(val dataset: ShopStoryAsCommentFocusedDataset) : ViewCommand<OwnStoryView>("goToShopStoryAsCommentFocused", OneExecutionStateStrategy::class.java) {
        override fun apply(view: OwnStoryView) {
            view.goToShopStoryAsCommentFocused(dataset)
        }
    }

    override fun goToShopStoryAsCommentFocused(dataset: ShopStoryAsCommentFocusedDataset) {
        val command = GoToShopStoryAsCommentFocusedCommand(dataset)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in views) {
            view.goToShopStoryAsCommentFocused(dataset)
        }

        viewCommands.afterApply(command)
    }

    /**
     * A back request made while no view is attached is delivered once when a view attaches, and
     * afterApply then removes it.
     */
    inner class DoBackCommand : ViewCommand<OwnStoryView>("doBack", OneExecutionStateStrategy::class.java) {
        override fun apply(view: OwnStoryView) {
            view.doBack()
        }
    }

    override fun doBack() {
        val command = DoBackCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in views) {
            view.doBack()
        }

        // Removes the back command after it has reached the attached views, so a recreated view
        // does not go back again.
        viewCommands.afterApply(command)
    }

}
