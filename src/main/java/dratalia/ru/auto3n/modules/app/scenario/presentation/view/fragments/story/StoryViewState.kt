/*
 * Implements the story view contract as a Moxy view state that sits between the presenter and any
 * attached story views. Every override follows the same path. It wraps its arguments in a matching
 * command and hands it to the shared viewCommands queue, where the command's strategy records it.
 * Then, if views are attached, it calls the same method on each one and lets the strategy clean up
 * afterwards. With no view attached the call stops after recording, and queued commands are
 * replayed on the next attach. The strategy passed to each command class is what the queue
 * actually applies, so it must stay in step with the interface annotation.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.view.fragments.story

import dratalia.ru.auto3n.modules.app.scenario.domain.dtos.ProductStoryDTO
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.CommentEntity
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.RecordEntity
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.StoryEntity
import dratalia.ru.auto3n.modules.app.scenario.presentation.model.MyUpdatedCommentTransferable
import dratalia.ru.auto3n.modules.app.scenario.presentation.model.MyUpdatedReviewTransferable
import dratalia.ru.auto3n.modules.app.views.buttons.g.ImageInfo
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SingleStateStrategy
import moxy.viewstate.strategy.SkipStrategy

/**
 * The backticks allow the dollar-sign name. The class extends the view-state base, which owns
 * viewCommands and the set of attached views, and is also a StoryView itself, so callers invoke
 * view methods on it whether or not a screen exists yet.
 */
class `StoryView$$State`:MvpViewState<StoryView>(), StoryView
{
    override fun showProgress()
    {
        // A fresh command per call holds this call's arguments, so it can be replayed later
        // without the caller.
        val command = ShowProgressCommand()
        // Recording comes before the view check. The single-state strategy therefore clears the
        // queue and stores this command even when nothing is attached, and a view attaching later
        // still learns that progress is showing.
        viewCommands.beforeApply(command)

        // With no view attached the method ends here. The command stays queued and afterApply is
        // not reached, which is how one-shot commands survive until a view arrives.
        if(hasNotView())
            return

        // Every attached view receives the call, not just the first.
        views.forEach { view ->  view.showProgress() }

        // afterApply is the strategy's post-delivery hook. For single-state commands the stored
        // entry remains, so reattaching views see it again.
        viewCommands.afterApply(command)
    }

    // Being single-state, this clears the whole queue. A stored showProgress, or any one-shot
    // command still waiting for a view, is discarded in favour of hideProgress.
    override fun hideProgress()
    {
        val command = HideProgressCommand()
        viewCommands.beforeApply(command)

        if(hasNotView())
            return

        views.forEach { view ->  view.hideProgress() }

        viewCommands.afterApply(command)
    }

    // A later single-state call, such as showProgress, removes this from the queue, so a view
    // attaching after that receives only the later call and not this initialization.
    override fun initializeViews()
    {
        val command = InitializeViewsCommand()
        viewCommands.beforeApply(command)

        if(hasNotView())
            return

        views.forEach { view ->  view.initializeViews() }

        viewCommands.afterApply(command)
    }

    override fun initializeListeners()
    {
        val command = InitializeListenersCommand()
        viewCommands.beforeApply(command)

        if(hasNotView())
            return

        views.forEach { view ->  view.initializeListeners() }

        viewCommands.afterApply(command)
    }

    // One-shot: this is appended after whatever is stored and removed by afterApply once
    // delivered, so the removal notice appears a single time even if views reattach.
    override fun showMessageReviewRemoving()
    {
        val command = ShowMessageReviewRemovingCommand()
        viewCommands.beforeApply(command)

        if(hasNotView())
            return

        views.forEach { view ->  view.showMessageReviewRemoving() }

        viewCommands.afterApply(command)
    }

    override fun showMessageCommentRemoving()
    {
        val command = ShowMessageCommentRemovingCommand()
        viewCommands.beforeApply(command)

        if(hasNotView())
            return

        views.forEach { view ->  view.showMessageCommentRemoving() }

        viewCommands.afterApply(command)
    }

    // Example while detached: showProgress leaves [ShowProgress], then update leaves only
    // [Update], then showMessage("x") gives [Update, ShowMessage]. On attach both run in that
    // order, and ShowMessage is then removed, leaving [Update].
    override fun showMessage(message: String)
    {
        val command = ShowMessageCommand(message)
        viewCommands.beforeApply(command)

        if(hasNotView())
            return

        views.forEach { view ->  view.showMessage(message) }

        viewCommands.afterApply(command)
    }

    override fun showError(message: String)
    {
        val command = ShowErrorCommand(message)
        viewCommands.beforeApply(command)

        if(hasNotView())
            return

        views.forEach { view ->  view.showError(message) }

        viewCommands.afterApply(command)
    }

    override fun showTree()
    {
        val command = ShowTreeCommand()
        viewCommands.beforeApply(command)

        if(hasNotView())
            return

        views.forEach { view ->  view.showTree() }

        viewCommands.afterApply(command)
    }

    override fun hideTree()
    {
        val command = HideTreeCommand()
        viewCommands.beforeApply(command)

        if(hasNotView())
            return

        views.forEach { view ->  view.hideTree() }

        viewCommands.afterApply(command)
    }

    override fun showSubtitle(name: String)
    {
        val command = ShowSubtitleCommand(name)
        viewCommands.beforeApply(command)

        if(hasNotView())
            return

        views.forEach { view ->  view.showSubtitle(name) }

        viewCommands.afterApply(command)
    }

    override fun hideSubtitle()
    {
        val command = HideSubtitleCommand()
        viewCommands.beforeApply(command)

        if(hasNotView())
            return

        views.forEach { view ->  view.hideSubtitle() }

        viewCommands.afterApply(command)
    }

    override fun showSort()
    {
        val command = ShowSortCommand()
        viewCommands.beforeApply(command)

        if(hasNotView())
            return

        views.forEach { view ->  view.showSort() }

        viewCommands.afterApply(command)
    }

    override fun hideSort()
    {
        val command = HideSortCommand()
        viewCommands.beforeApply(command)

        if(hasNotView())
            return

        views.forEach { view ->  view.hideSort() }

        viewCommands.afterApply(command)
    }

    override fun showAction()
    {
        val command = ShowActionCommand()
        viewCommands.beforeApply(command)

        if(hasNotView())
            return

        views.forEach { view ->  view.showAction() }

        viewCommands.afterApply(command)
    }

    override fun hideAction()
    {
        val command = HideActionCommand()
        viewCommands.beforeApply(command)

        if(hasNotView())
            return

        views.forEach { view ->  view.hideAction() }

        viewCommands.afterApply(command)
    }

    // The command holds the story, rating and card name by reference, as Kotlin vals do. A replay
    // therefore uses these captured objects, and if the StoryEntity is changed later, the replay
    // sees those changes.
    override fun update(rating: Float, story: StoryEntity, cardName: String)
    {
        val command = UpdateCommand(rating, story, cardName)
        viewCommands.beforeApply(command)

        if(hasNotView())
            return

        views.forEach { view ->  view.update(rating, story, cardName) }

        viewCommands.afterApply(command)
    }

    // This captures the same values as update plus focusedId. Update, updateAsReview and
    // updateAsComment all share the single-state strategy, so whichever was called last is the
    // only one a reattaching view receives.
    override fun updateAsReview(rating: Float, story: StoryEntity, focusedId: Long, cardName: String)
    {
        val command = UpdateAsReviewCommand(rating, story, focusedId, cardName)
        viewCommands.beforeApply(command)

        if(hasNotView())
            return

        views.forEach { view ->  view.updateAsReview(rating, story, focusedId, cardName) }

        viewCommands.afterApply(command)
    }

    override fun updateAsComment(rating: Float, story: StoryEntity, focusedId: Long, cardName: String)
    {
        val command = UpdateAsCommentCommand(rating, story, focusedId, cardName)
        viewCommands.beforeApply(command)

        if(hasNotView())
            return

        views.forEach { view ->  view.updateAsComment(rating, story, focusedId, cardName) }

        viewCommands.afterApply(command)
    }

    // The index is passed through untouched, with no range check here, so bounds are left to the
    // view.
    override fun moveToReviewAt(index: Int)
    {
        val command = MoveToReviewAtCommand(index)
        viewCommands.beforeApply(command)

        if(hasNotView())
            return

        views.forEach { view ->  view.moveToReviewAt(index) }

        viewCommands.afterApply(command)
    }

    // Unlike the update calls this one is one-shot. It is appended after the stored single-state
    // command and removed after delivery, so the queue goes from [Update] to [Update,
    // MoveToItemAt] and back to [Update].
    override fun moveToItemAt(path: String, rating: Float, story: StoryEntity, cardName: String)
    {
        val command = MoveToItemAtCommand(path, rating, story, cardName)
        viewCommands.beforeApply(command)

        if(hasNotView())
            return

        views.forEach { view ->  view.moveToItemAt(path, rating, story, cardName) }

        viewCommands.afterApply(command)
    }

    // The comments list is captured as given. An empty list is stored and forwarded the same way,
    // and what the view does with it is the view's concern.
    override fun maximize(record: RecordEntity, comments: List<CommentEntity>)
    {
        val command = MaximizeCommand(record, comments)
        viewCommands.beforeApply(command)

        if(hasNotView())
            return

        views.forEach { view -> view.maximize(record, comments) }

        viewCommands.afterApply(command)
    }

    // Single-state, so expanding or collapsing a record replaces everything queued before it, and
    // only the most recent of maximize and minimize is replayed.
    override fun minimize(record: RecordEntity, size: Int)
    {
        val command = MinimizeCommand(record, size)
        viewCommands.beforeApply(command)

        if(hasNotView())
            return

        views.forEach { view -> view.minimize(record, size) }

        viewCommands.afterApply(command)
    }

    // One-shot, so the confirmation dialog is raised once. If no view is attached it waits in the
    // queue and appears when one attaches.
    override fun showDeleteCommentDialog(id: Long, reviewId: Long)
    {
        val command = ShowDeleteCommentDialogCommand(id, reviewId)
        viewCommands.beforeApply(command)

        if(hasNotView())
            return

        views.forEach { view -> view.showDeleteCommentDialog(id, reviewId) }

        viewCommands.afterApply(command)
    }

    override fun showDeleteReviewDialog(id: Long)
    {
        val command = ShowDeleteReviewDialogCommand(id)
        viewCommands.beforeApply(command)

        if(hasNotView())
            return

        views.forEach { view -> view.showDeleteReviewDialog(id) }

        viewCommands.afterApply(command)
    }

    override fun showReviewGallery(id: Long, path:String, photos: List<ImageInfo>)
    {
        val command = ShowReviewGalleryCommand(id, path, photos)
        viewCommands.beforeApply(command)

        if(hasNotView())
            return

        views.forEach { view -> view.showReviewGallery(id, path, photos) }

        viewCommands.afterApply(command)
    }

    override fun showCommentGallery(id: Long, reviewId: Long, path:String, photos: List<ImageInfo>)
    {
        val command = ShowCommentGalleryCommand(id, reviewId, path, photos)
        viewCommands.beforeApply(command)

        if(hasNotView())
            return

        views.forEach { view -> view.showCommentGallery(id, reviewId, path, photos) }

        viewCommands.afterApply(command)
    }

    override fun showGallery(path:String, photos: List<ImageInfo>)
    {
        val command = ShowGalleryCommand(path, photos)
        viewCommands.beforeApply(command)

        if(hasNotView())
            return

        views.forEach { view -> view.showGallery(path, photos) }

        viewCommands.afterApply(command)
    }

    override fun showSortingVariantDialog(type: ProductStoryDTO.SortType)
    {
        val command = ShowSortingVariantDialogCommand(type)
        viewCommands.beforeApply(command)

        if(hasNotView())
            return

        views.forEach { view -> view.showSortingVariantDialog(type) }

        viewCommands.afterApply(command)
    }

    // All five values are fixed in the command at call time. The navigation runs once per delivery
    // and, if issued while detached, runs on the next attach.
    override fun goToReviewCreation(oem: String, name: String, brand: String, productId: Long, detailId: Long)
    {
        val command = GoToReviewCreationCommand(oem, name, brand, productId, detailId)
        viewCommands.beforeApply(command)

        if(hasNotView())
            return

        views.forEach { view -> view.goToReviewCreation(oem, name, brand, productId, detailId) }

        viewCommands.afterApply(command)
    }

    // No default appears here because Kotlin forbids overrides from redeclaring one. Callers that
    // omit reviewId still get the interface's 0, and that value is what the command stores.
    override fun goToCommentCreation(id: Long, name: String, reviewId: Long)
    {
        val command = GoToCommentCreationCommand(id, name, reviewId)
        viewCommands.beforeApply(command)

        if(hasNotView())
            return

        views.forEach { view -> view.goToCommentCreation(id, name, reviewId) }

        viewCommands.afterApply(command)
    }

    override fun goToComplaintReviewCreation(id: Long)
    {
        val command = GoToComplaintReviewCreationCommand(id)
        viewCommands.beforeApply(command)

        if(hasNotView())
            return

        views.forEach { view -> view.goToComplaintReviewCreation(id) }

        viewCommands.afterApply(command)
    }

    override fun goToComplaintCommentCreation(id: Long)
    {
        val command = GoToComplaintCommentCreationCommand(id)
        viewCommands.beforeApply(command)

        if(hasNotView())
            return

        views.forEach { view -> view.goToComplaintCommentCreation(id) }

        viewCommands.afterApply(command)
    }

    // With the skip strategy, beforeApply stores nothing. With no view attached, the early return
    // means the request is lost entirely rather than delayed, and a later attach never sees it.
    override fun goToAuthorization(type: Int)
    {
        val command = GoToAuthorizationCommand(type)
        viewCommands.beforeApply(command)

        if(hasNotView())
            return

        views.forEach { view -> view.goToAuthorization(type) }

        viewCommands.afterApply(command)
    }

    override fun goToOwnStoryAsReview()
    {
        val command = GoToOwnStoryAsReviewCommand()
        viewCommands.beforeApply(command)

        if(hasNotView())
            return

        views.forEach { view -> view.goToOwnStoryAsReview() }

        viewCommands.afterApply(command)
    }

    override fun goToCard()
    {
        val command = GoToCardCommand()
        viewCommands.beforeApply(command)

        if(hasNotView())
            return

        views.forEach { view -> view.goToCard() }

        viewCommands.afterApply(command)
    }

    override fun goToOwnStoryAsComment()
    {
        val command = GoToOwnStoryAsCommentCommand()
        viewCommands.beforeApply(command)

        if(hasNotView())
            return

        views.forEach { view -> view.goToOwnStoryAsComment() }

        viewCommands.afterApply(command)
    }

    // The url is forwarded as given. Even an empty string goes to every attached view like any
    // other.
    override fun goToBrowser(url: String)
    {
        val command = GoToBrowserCommand(url)
        viewCommands.beforeApply(command)

        if(hasNotView())
            return

        views.forEach { view -> view.goToBrowser(url) }

        viewCommands.afterApply(command)
    }

    // The same transferable instance is captured once and handed to each attached view in turn, so
    // several views all receive one shared object.
    override fun goToEditReview(transferable: MyUpdatedReviewTransferable)
    {
        val command = GoToEditReviewCommand(transferable)
        viewCommands.beforeApply(command)

        if(hasNotView())
            return

        views.forEach { view -> view.goToEditReview(transferable) }

        viewCommands.afterApply(command)
    }

    override fun goToEditComment(transferable: MyUpdatedCommentTransferable)
    {
        val command = GoToEditCommentCommand(transferable)
        viewCommands.beforeApply(command)

        if(hasNotView())
            return

        views.forEach { view -> view.goToEditComment(transferable) }

        viewCommands.afterApply(command)
    }

    // One-shot like the other navigation calls, so a back request made while detached is carried
    // out when a view next attaches, then removed.
    override fun doBack()
    {
        val command = DoBackCommand()
        viewCommands.beforeApply(command)

        if(hasNotView())
            return

        views.forEach { view ->  view.doBack() }

        viewCommands.afterApply(command)
    }

    // Each command passes a tag equal to its method name and a strategy class, and replays the
    // method in apply. It is declared inner, so it also keeps a reference to the enclosing view
    // state.
    inner class ShowProgressCommand : ViewCommand<StoryView>("showProgress", SingleStateStrategy::class.java)
    {
        override fun apply(view: StoryView) = view.showProgress()
    }

    inner class HideProgressCommand : ViewCommand<StoryView>("hideProgress", SingleStateStrategy::class.java)
    {
        override fun apply(view: StoryView) = view.hideProgress()
    }

    inner class InitializeViewsCommand : ViewCommand<StoryView>("initializeViews", SingleStateStrategy::class.java)
    {
        override fun apply(view: StoryView) = view.initializeViews()
    }

    inner class InitializeListenersCommand : ViewCommand<StoryView>("initializeListeners", SingleStateStrategy::class.java)
    {
        override fun apply(view: StoryView) = view.initializeListeners()
    }

    inner class ShowMessageReviewRemovingCommand : ViewCommand<StoryView>("showMessageReviewRemoving",
        OneExecutionStateStrategy::class.java)
    {
        override fun apply(view: StoryView) = view.showMessageReviewRemoving()
    }

    inner class ShowMessageCommentRemovingCommand : ViewCommand<StoryView>("showMessageCommentRemoving",
        OneExecutionStateStrategy::class.java)
    {
        override fun apply(view: StoryView) = view.showMessageCommentRemoving()
    }

    inner class ShowMessageCommand(val message:String) : ViewCommand<StoryView>("showMessage",
        OneExecutionStateStrategy::class.java)
    {
        override fun apply(view: StoryView) = view.showMessage(message)
    }

    // This passes SingleStateStrategy to match the unannotated showError, while ShowMessageCommand
    // above passes the one-shot strategy. That difference decides whether text is repeated after a
    // view reattaches.
    inner class ShowErrorCommand(val message:String) : ViewCommand<StoryView>("showError",
        SingleStateStrategy::class.java)
    {
        override fun apply(view: StoryView) = view.showError(message)
    }

    inner class ShowTreeCommand : ViewCommand<StoryView>("showTree", SingleStateStrategy::class.java)
    {
        override fun apply(view: StoryView) = view.showTree()
    }

    inner class HideTreeCommand : ViewCommand<StoryView>("hideTree", SingleStateStrategy::class.java)
    {
        override fun apply(view: StoryView) = view.hideTree()
    }

    inner class ShowSubtitleCommand(val name: String) :
        ViewCommand<StoryView>("showSubtitle", SingleStateStrategy::class.java)
    {
        override fun apply(view: StoryView) = view.showSubtitle(name)
    }

    inner class HideSubtitleCommand : ViewCommand<StoryView>("hideSubtitle", SingleStateStrategy::class.java)
    {
        override fun apply(view: StoryView) = view.hideSubtitle()
    }

    inner class ShowSortCommand : ViewCommand<StoryView>("showSort", SingleStateStrategy::class.java)
    {
        override fun apply(view: StoryView) = view.showSort()
    }

    inner class HideSortCommand : ViewCommand<StoryView>("hideSort", SingleStateStrategy::class.java)
    {
        override fun apply(view: StoryView) = view.hideSort()
    }

    inner class ShowActionCommand : ViewCommand<StoryView>("showAction", SingleStateStrategy::class.java)
    {
        override fun apply(view: StoryView) = view.showAction()
    }

    inner class HideActionCommand : ViewCommand<StoryView>("hideAction", SingleStateStrategy::class.java)
    {
        override fun apply(view: StoryView) = view.hideAction()
    }

    inner class UpdateCommand(val rating: Float, val story: StoryEntity, val cardName: String) :
        ViewCommand<StoryView>("update", SingleStateStrategy::class.java)
    {
        override fun apply(view: StoryView) = view.update(rating, story, cardName)
    }

    // focusedId comes before cardName in both the constructor and apply, mirroring the interface
    // signature. Keep the three orders aligned when editing.
    inner class UpdateAsReviewCommand(val rating: Float, val story: StoryEntity, val focusedId: Long, val cardName: String) :
        ViewCommand<StoryView>("updateAsReview", SingleStateStrategy::class.java)
    {
        override fun apply(view: StoryView) = view.updateAsReview(rating, story, focusedId, cardName)
    }

    inner class UpdateAsCommentCommand(val rating: Float, val story: StoryEntity, val focusedId: Long, val cardName: String) :
        ViewCommand<StoryView>("updateAsComment", SingleStateStrategy::class.java)
    {
        override fun apply(view: StoryView) = view.updateAsComment(rating, story, focusedId, cardName)
    }

    inner class MoveToReviewAtCommand(val index: Int) :
        ViewCommand<StoryView>("moveToReviewAt", SingleStateStrategy::class.java)
    {
        override fun apply(view: StoryView) = view.moveToReviewAt(index)
    }

    // OneExecutionStateStrategy here matches the one-shot annotation on moveToItemAt. It is the
    // only update or move command not stored as single state.
    inner class MoveToItemAtCommand(val path: String, val rating: Float, val story: StoryEntity, val cardName: String) :
        ViewCommand<StoryView>("moveToItemAt", OneExecutionStateStrategy::class.java)
    {
        override fun apply(view: StoryView) = view.moveToItemAt(path, rating, story, cardName)
    }

    inner class MaximizeCommand(val record: RecordEntity, val comments: List<CommentEntity>) :
        ViewCommand<StoryView>("maximize", SingleStateStrategy::class.java)
    {
        override fun apply(view: StoryView) = view.maximize(record, comments)
    }

    inner class MinimizeCommand(val record: RecordEntity, val size: Int) :
        ViewCommand<StoryView>("minimize", SingleStateStrategy::class.java)
    {
        override fun apply(view: StoryView) = view.minimize(record, size)
    }

    inner class ShowDeleteCommentDialogCommand(val id: Long, val reviewId: Long) :
        ViewCommand<StoryView>("showDeleteCommentDialog", OneExecutionStateStrategy::class.java)
    {
        override fun apply(view: StoryView) = view.showDeleteCommentDialog(id, reviewId)
    }

    inner class ShowDeleteReviewDialogCommand(val id: Long) :
        ViewCommand<StoryView>("showDeleteReviewDialog", OneExecutionStateStrategy::class.java)
    {
        override fun apply(view: StoryView) = view.showDeleteReviewDialog(id)
    }

    inner class ShowReviewGalleryCommand(val id: Long, val path:String, val photos: List<ImageInfo>) :
        ViewCommand<StoryView>("showReviewGallery", OneExecutionStateStrategy::class.java)
    {
        override fun apply(view: StoryView) = view.showReviewGallery(id, path, photos)
    }

    inner class ShowCommentGalleryCommand(val id: Long, val reviewId: Long, val path:String, val photos: List<ImageInfo>) :
        ViewCommand<StoryView>("showCommentGallery", OneExecutionStateStrategy::class.java)
    {
        override fun apply(view: StoryView) = view.showCommentGallery(id, reviewId, path, photos)
    }

    inner class ShowGalleryCommand(val path:String, val photos: List<ImageInfo>) :
        ViewCommand<StoryView>("showGallery", OneExecutionStateStrategy::class.java)
    {
        override fun apply(view: StoryView) = view.showGallery(path, photos)
    }

    inner class ShowSortingVariantDialogCommand(val type: ProductStoryDTO.SortType) :
        ViewCommand<StoryView>("showSortingVariantDialog", OneExecutionStateStrategy::class.java)
    {
        override fun apply(view: StoryView) = view.showSortingVariantDialog(type)
    }

    inner class GoToReviewCreationCommand(val oem: String, val name: String, val brand: String,
        val productId: Long, val detailId: Long) :
        ViewCommand<StoryView>("goToReviewCreation", OneExecutionStateStrategy::class.java)
    {
        override fun apply(view: StoryView) = view.goToReviewCreation(oem, name, brand, productId, detailId)
    }

    inner class GoToCommentCreationCommand(val id: Long, val name: String, val reviewId: Long) :
        ViewCommand<StoryView>("goToCommentCreation", OneExecutionStateStrategy::class.java)
    {
        override fun apply(view: StoryView) = view.goToCommentCreation(id, name, reviewId)
    }

    inner class GoToComplaintReviewCreationCommand(val id: Long) :
        ViewCommand<StoryView>("goToComplaintReviewCreation", OneExecutionStateStrategy::class.java)
    {
        override fun apply(view: StoryView) = view.goToComplaintReviewCreation(id)
    }

    inner class GoToComplaintCommentCreationCommand(val id: Long) :
        ViewCommand<StoryView>("goToComplaintCommentCreation", OneExecutionStateStrategy::class.java)
    {
        override fun apply(view: StoryView) = view.goToComplaintCommentCreation(id)
    }

    // SkipStrategy here is what makes goToAuthorization vanish when no view is attached. A
    // one-shot strategy would queue the request instead.
    inner class GoToAuthorizationCommand(val type: Int) : ViewCommand<StoryView>("goToAuthorization",
        SkipStrategy::class.java)
    {
        override fun apply(view: StoryView) = view.goToAuthorization(type)
    }

    inner class GoToOwnStoryAsReviewCommand : ViewCommand<StoryView>("goToOwnStoryAsReview",
        OneExecutionStateStrategy::class.java)
    {
        override fun apply(view: StoryView) = view.goToOwnStoryAsReview()
    }

    inner class GoToCardCommand : ViewCommand<StoryView>("goToCard", OneExecutionStateStrategy::class.java)
    {
        override fun apply(view: StoryView) = view.goToCard()
    }

    inner class GoToOwnStoryAsCommentCommand : ViewCommand<StoryView>("goToOwnStoryAsComment",
        OneExecutionStateStrategy::class.java)
    {
        override fun apply(view: StoryView) = view.goToOwnStoryAsComment()
    }

    inner class GoToBrowserCommand(val url: String) :
        ViewCommand<StoryView>("goToBrowser", OneExecutionStateStrategy::class.java)
    {
        override fun apply(view: StoryView) = view.goToBrowser(url)
    }

    inner class GoToEditReviewCommand(val transferable: MyUpdatedReviewTransferable) :
        ViewCommand<StoryView>("goToEditReview", OneExecutionStateStrategy::class.java)
    {
        override fun apply(view: StoryView) = view.goToEditReview(transferable)
    }

    inner class GoToEditCommentCommand(val transferable: MyUpdatedCommentTransferable) :
        ViewCommand<StoryView>("goToEditComment", OneExecutionStateStrategy::class.java)
    {
        override fun apply(view: StoryView) = view.goToEditComment(transferable)
    }

    // Every StoryView method has exactly one command class in this file, so a new interface method
    // needs both a new override above and a new class like this one.
    inner class DoBackCommand : ViewCommand<StoryView>("doBack", OneExecutionStateStrategy::class.java)
    {
        override fun apply(view: StoryView) = view.doBack()
    }
}
