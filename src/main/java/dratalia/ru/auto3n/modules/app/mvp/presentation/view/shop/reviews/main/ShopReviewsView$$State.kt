/*
 * Records each ShopReviewsView call as a command object and forwards it to every attached view, so
 * the Moxy view state can replay the kept commands to a view that attaches later or is recreated.
 * Each override follows the same steps: it builds its command, lets viewCommands apply the
 * command's strategy in beforeApply, returns early when no view is attached, calls every attached
 * view, and then lets the strategy finish in afterApply. The inner command classes hold the call's
 * arguments and name the strategy that decides whether the command stays queued. They replay the
 * call through apply. The strategy named in each command matches the annotation on the same method
 * of ShopReviewsView, and changing one without the other makes the two disagree.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.shop.reviews.main

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.shop.EShopProfile
import dratalia.ru.auto3n.modules.app.scenario.domain.dtos.ProductStoryDTO
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.CommentEntity
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.RecordEntity
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.StoryEntity
import dratalia.ru.auto3n.modules.app.scenario.presentation.model.MyUpdatedCommentTransferable
import dratalia.ru.auto3n.modules.app.scenario.presentation.model.MyUpdatedReviewTransferable
import dratalia.ru.auto3n.modules.app.views.buttons.g.ImageInfo
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy

/**
 * Keeps a command queue on behalf of the presenter, so calls made while no view is attached are
 * not lost unless their strategy drops them.
 */
class `ShopReviewsView$$State` : MvpViewState<ShopReviewsView>(), ShopReviewsView {

    override fun showError(message: String) {
        val viewCommand = ShowErrorCommand(message)
        // beforeApply runs before the view check so the command is recorded even when no view is
        // attached. For this AddToEndSingleStrategy command it first removes any earlier
        // ShowErrorCommand and then appends this one, so only the latest error message is kept.
        viewCommands.beforeApply(viewCommand)

        // With no view attached, delivery and afterApply are both skipped. The queued command is
        // then what reaches the view once it attaches.
        if (hasNotView()) return

        // More than one view can be attached at once, and each one receives the same call in turn.
        for (view in views) {
            view.showError(message)
        }

        // afterApply lets the strategy act after delivery. Under AddToEndSingleStrategy the
        // command stays queued, so the error is shown again on every reattach until a later
        // showError replaces it.
        viewCommands.afterApply(viewCommand)
    }

    /**
     * HideProgressCommand and ShowProgressCommand are different classes, so each replaces only its
     * own kind. After showProgress, hideProgress, showProgress the queue holds hideProgress and
     * then showProgress, so replay ends with progress shown.
     */
    override fun hideProgress() {
        val viewCommand = HideProgressCommand()
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return

        for (view in views) {
            view.hideProgress()
        }

        viewCommands.afterApply(viewCommand)
    }

    /**
     * A new ShowProgressCommand is moved to the end of the queue, behind any queued
     * HideProgressCommand, which is what makes the last call win on replay.
     */
    override fun showProgress() {
        val viewCommand = ShowProgressCommand()
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return

        for (view in views) {
            view.showProgress()
        }

        viewCommands.afterApply(viewCommand)
    }

    /**
     * This is one-shot: OneExecutionStateStrategy appends the command in beforeApply and removes
     * it in afterApply, so it runs exactly once, either now or on the next attach.
     */
    override fun showMessageReviewRemoving() {
        val viewCommand = ShowMessageReviewRemovingCommand()
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return

        for (view in views) {
            view.showMessageReviewRemoving()
        }

        // Removing the command here keeps the message from reappearing after a view is recreated.
        // The early return at the hasNotView check leaves the command queued instead.
        viewCommands.afterApply(viewCommand)
    }

    override fun showMessageCommentRemoving() {
        val viewCommand = ShowMessageCommentRemovingCommand()
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return

        for (view in views) {
            view.showMessageCommentRemoving()
        }

        viewCommands.afterApply(viewCommand)
    }

    /**
     * Unlike showError, each message is one-shot. Two calls made with no view attached both stay
     * queued and both reach the view, in call order, when it attaches.
     */
    override fun showMessage(message: String) {
        val viewCommand = ShowMessageCommand(message)
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return

        for (view in views) {
            view.showMessage(message)
        }

        viewCommands.afterApply(viewCommand)
    }

    /**
     * The tree, sort and action toggles pair up the way progress does. The hide command and the
     * show command are kept side by side, and whichever sits later in the queue decides what a
     * reattached view shows.
     */
    override fun hideTree() {
        val viewCommand = HideTreeCommand()
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return

        for (view in views) {
            view.hideTree()
        }

        viewCommands.afterApply(viewCommand)
    }

    override fun showTree() {
        val viewCommand = ShowTreeCommand()
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return

        for (view in views) {
            view.showTree()
        }

        viewCommands.afterApply(viewCommand)
    }

    override fun hideSort() {
        val viewCommand = HideSortCommand()
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return

        for (view in views) {
            view.hideSort()
        }

        viewCommands.afterApply(viewCommand)
    }

    /**
     * Calling showSort again moves the single ShowSortCommand to the queue's end, behind any
     * HideSortCommand.
     */
    override fun showSort() {
        val viewCommand = ShowSortCommand()
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return

        for (view in views) {
            view.showSort()
        }

        viewCommands.afterApply(viewCommand)
    }

    override fun hideAction() {
        val viewCommand = HideActionCommand()
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return

        for (view in views) {
            view.hideAction()
        }

        viewCommands.afterApply(viewCommand)
    }

    override fun showAction() {
        val viewCommand = ShowActionCommand()
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return

        for (view in views) {
            view.showAction()
        }

        viewCommands.afterApply(viewCommand)
    }

    /**
     * With AddToEndSingleStrategy at most one VisualizeToolbarCommand stays queued, and a
     * reattached view receives it again.
     */
    override fun visualizeToolbar() {
        val viewCommand = VisualizeToolbarCommand()
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return

        for (view in views) {
            view.visualizeToolbar()
        }

        viewCommands.afterApply(viewCommand)
    }

    /**
     * UpdateCommand, UpdateAsReviewCommand and UpdateAsCommentCommand are separate classes. A new
     * update therefore replaces only an earlier update and not the other two, and all three can be
     * replayed, in queue order, on attach.
     */
    override fun update(
        rating: Float,
        story: StoryEntity,
        cardName: String
    ) {
        // The command keeps the story reference it was given, so the same object is passed to the
        // view now and again on every replay.
        val viewCommand = UpdateCommand(
            rating,
            story,
            cardName
        )
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return

        for (view in views) {
            view.update(
                rating,
                story,
                cardName
            )
        }

        viewCommands.afterApply(viewCommand)
    }

    /**
     * focusedId is stored with the rest of the arguments, so a replayed UpdateAsReviewCommand
     * passes the same focusedId again.
     */
    override fun updateAsReview(
        rating: Float,
        story: StoryEntity,
        focusedId: Long,
        cardName: String
    ) {
        val viewCommand = UpdateAsReviewCommand(
            rating,
            story,
            focusedId,
            cardName
        )
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return

        for (view in views) {
            view.updateAsReview(
                rating,
                story,
                focusedId,
                cardName
            )
        }

        viewCommands.afterApply(viewCommand)
    }

    /**
     * This works like updateAsReview but builds its own command class, so calling it does not
     * displace a queued UpdateAsReviewCommand.
     */
    override fun updateAsComment(
        rating: Float,
        story: StoryEntity,
        focusedId: Long,
        cardName: String
    ) {
        val viewCommand = UpdateAsCommentCommand(
            rating,
            story,
            focusedId,
            cardName
        )
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return

        for (view in views) {
            view.updateAsComment(
                rating,
                story,
                focusedId,
                cardName
            )
        }

        viewCommands.afterApply(viewCommand)
    }

    /**
     * The command is kept with AddToEndSingleStrategy, so the last index is passed again to a
     * reattached view. By contrast, moveToItemAt is one-shot and is not replayed.
     */
    override fun moveToReviewAt(index: Int) {
        val viewCommand = MoveToReviewAtCommand(index)
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return

        for (view in views) {
            view.moveToReviewAt(index)
        }

        viewCommands.afterApply(viewCommand)
    }

    /**
     * Removal is by class, not by record. After minimize(A, 3), maximize(B, …), minimize(C, 2) the
     * queue holds maximize(B) followed by minimize(C, 2), and minimize(A) is gone.
     */
    override fun minimize(record: RecordEntity, size: Int) {
        val viewCommand = MinimizeCommand(record, size)
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return

        for (view in views) {
            view.minimize(record, size)
        }

        viewCommands.afterApply(viewCommand)
    }

    /**
     * A later minimize does not remove a queued maximize, even for the same record, so both replay
     * in their queue order.
     */
    override fun maximize(record: RecordEntity, comments: List<CommentEntity>) {
        val viewCommand = MaximizeCommand(record, comments)
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return

        for (view in views) {
            view.maximize(record, comments)
        }

        viewCommands.afterApply(viewCommand)
    }

    /**
     * Navigation calls from here on are one-shot, so a recreated view does not navigate a second
     * time. A call made while no view is attached waits in the queue and fires once on attach.
     */
    override fun goToCard() {
        val viewCommand = GoToCardCommand()
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return

        for (view in views) {
            view.goToCard()
        }

        viewCommands.afterApply(viewCommand)
    }

    override fun goToBack() {
        val viewCommand = GoToBackCommand()
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return

        for (view in views) {
            view.goToBack()
        }

        viewCommands.afterApply(viewCommand)
    }

    /**
     * The profile is held by the command until the call has been delivered once.
     */
    override fun goToReviewCreation(profile: EShopProfile) {
        val viewCommand = GoToReviewCreationCommand(profile)
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return

        for (view in views) {
            view.goToReviewCreation(profile)
        }

        viewCommands.afterApply(viewCommand)
    }

    /**
     * The interface default of 0 for reviewId is resolved at the call site, so this override
     * always receives an explicit value.
     */
    override fun goToCommentCreation(id: Long, name: String, reviewId: Long) {
        val viewCommand = GoToCommentCreationCommand(id, name, reviewId)
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return

        for (view in views) {
            view.goToCommentCreation(id, name, reviewId)
        }

        viewCommands.afterApply(viewCommand)
    }

    /**
     * The review complaint and the comment complaint use separate command classes, and each is
     * delivered once.
     */
    override fun goToComplaintReviewCreation(id: Long) {
        val viewCommand = GoToComplaintReviewCreationCommand(id)
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return

        for (view in views) {
            view.goToComplaintReviewCreation(id)
        }

        viewCommands.afterApply(viewCommand)
    }

    override fun goToComplaintCommentCreation(id: Long) {
        val viewCommand = GoToComplaintCommentCreationCommand(id)
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return

        for (view in views) {
            view.goToComplaintCommentCreation(id)
        }

        viewCommands.afterApply(viewCommand)
    }

    /**
     * SkipStrategy neither queues nor removes the command. With no view attached the call is
     * dropped, and a delivered call is never replayed.
     */
    override fun goToAuthorization(type: Int) {
        val viewCommand = GoToAuthorizationCommand(type)
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return

        for (view in views) {
            view.goToAuthorization(type)
        }

        // Under SkipStrategy this afterApply leaves the queue unchanged.
        viewCommands.afterApply(viewCommand)
    }

    override fun goToOwnStoryAsReview() {
        val viewCommand = GoToOwnStoryAsReviewCommand()
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return

        for (view in views) {
            view.goToOwnStoryAsReview()
        }

        viewCommands.afterApply(viewCommand)
    }

    override fun goToOwnStoryAsComment() {
        val viewCommand = GoToOwnStoryAsCommentCommand()
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return

        for (view in views) {
            view.goToOwnStoryAsComment()
        }

        viewCommands.afterApply(viewCommand)
    }

    /**
     * The url is passed to the view unchanged, and only once.
     */
    override fun goToBrowser(url: String) {
        val viewCommand = GoToBrowserCommand(url)
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return

        for (view in views) {
            view.goToBrowser(url)
        }

        viewCommands.afterApply(viewCommand)
    }

    /**
     * The transferable is held only until its single delivery.
     */
    override fun goToEditReview(transferable: MyUpdatedReviewTransferable) {
        val viewCommand = GoToEditReviewCommand(transferable)
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return

        for (view in views) {
            view.goToEditReview(transferable)
        }

        viewCommands.afterApply(viewCommand)
    }

    override fun goToEditComment(transferable: MyUpdatedCommentTransferable) {
        val viewCommand = GoToEditCommentCommand(transferable)
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return

        for (view in views) {
            view.goToEditComment(transferable)
        }

        viewCommands.afterApply(viewCommand)
    }

    /**
     * This carries path together with the full rating, story and card name. It is one-shot, so
     * unlike update it is not replayed after delivery.
     */
    override fun moveToItemAt(path: String, rating: Float, story: StoryEntity, cardName: String) {
        val viewCommand = MoveToItemAtCommand(
            path, rating, story, cardName
        )
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return

        for (view in views) {
            view.moveToItemAt(
                path, rating, story, cardName
            )
        }

        viewCommands.afterApply(viewCommand)
    }

    /**
     * Dialog requests are one-shot: once delivered they leave the queue, so a recreated view does
     * not reopen the dialog from here.
     */
    override fun showDeleteCommentDialog(id: Long, reviewId: Long) {
        val viewCommand = ShowDeleteCommentDialogCommand(
            id, reviewId
        )
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return

        for (view in views) {
            view.showDeleteCommentDialog(
                id, reviewId
            )
        }

        viewCommands.afterApply(viewCommand)
    }

    override fun showDeleteReviewDialog(id: Long) {
        val viewCommand = ShowDeleteReviewDialogCommand(id)
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return

        for (view in views) {
            view.showDeleteReviewDialog(id)
        }

        viewCommands.afterApply(viewCommand)
    }

    /**
     * The gallery calls are one-shot, so a reattached view does not reopen a gallery that was
     * already shown.
     */
    override fun showReviewGallery(id: Long, path: String, photos: List<ImageInfo>) {
        val viewCommand = ShowReviewGalleryCommand(id, path, photos)
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return

        for (view in views) {
            view.showReviewGallery(id, path, photos)
        }

        viewCommands.afterApply(viewCommand)
    }

    /**
     * Both id and reviewId are forwarded, next to the path and the photo list.
     */
    override fun showCommentGallery(id: Long, reviewId: Long, path: String, photos: List<ImageInfo>) {
        val viewCommand = ShowCommentGalleryCommand(id, reviewId, path, photos)
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return

        for (view in views) {
            view.showCommentGallery(id, reviewId, path, photos)
        }

        viewCommands.afterApply(viewCommand)
    }

    override fun showGallery(path: String, photos: List<ImageInfo>) {
        val viewCommand = ShowGalleryCommand(path, photos)
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return

        for (view in views) {
            view.showGallery(path, photos)
        }

        viewCommands.afterApply(viewCommand)
    }

    /**
     * The current sort type is passed so the dialog call carries it. As a one-shot command it is
     * not replayed.
     */
    override fun showSortingVariantDialog(type: ProductStoryDTO.SortType) {
        val viewCommand = ShowSortingVariantDialogCommand(type)
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return

        for (view in views) {
            view.showSortingVariantDialog(type)
        }

        viewCommands.afterApply(viewCommand)
    }

    /**
     * The tag string matches the method name. The strategy class given here is the one
     * viewCommands consults in beforeApply and afterApply.
     */
    inner class ShowErrorCommand(val message: String) : ViewCommand<ShopReviewsView>(
        "showError",
        AddToEndSingleStrategy::class.java
    ) {

        /**
         * apply is what replays the stored message when the queue is reapplied to a newly attached
         * view.
         */
        override fun apply(view: ShopReviewsView) = view.showError(message)
    }

    inner class HideProgressCommand : ViewCommand<ShopReviewsView>(
        "hideProgress",
        AddToEndSingleStrategy::class.java
    ) {

        override fun apply(view: ShopReviewsView) = view.hideProgress()
    }

    inner class ShowProgressCommand : ViewCommand<ShopReviewsView>(
        "showProgress",
        AddToEndSingleStrategy::class.java
    ) {

        override fun apply(view: ShopReviewsView) = view.showProgress()
    }

    /**
     * With OneExecutionStateStrategy, the command is removed from the queue after its first
     * delivery.
     */
    inner class ShowMessageReviewRemovingCommand : ViewCommand<ShopReviewsView>(
        "showMessageReviewRemoving",
        OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: ShopReviewsView) = view.showMessageReviewRemoving()
    }

    inner class ShowMessageCommentRemovingCommand : ViewCommand<ShopReviewsView>(
        "showMessageCommentRemoving",
        OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: ShopReviewsView) = view.showMessageCommentRemoving()
    }

    inner class ShowMessageCommand(val message: String) : ViewCommand<ShopReviewsView>(
        "showMessage",
        OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: ShopReviewsView) = view.showMessage(message)
    }

    /**
     * The hide and show commands for one control are distinct classes, which is why
     * AddToEndSingleStrategy keeps one of each.
     */
    inner class HideTreeCommand : ViewCommand<ShopReviewsView>(
        "hideTree",
        AddToEndSingleStrategy::class.java
    ) {

        override fun apply(view: ShopReviewsView) = view.hideTree()
    }

    inner class ShowTreeCommand : ViewCommand<ShopReviewsView>(
        "showTree",
        AddToEndSingleStrategy::class.java
    ) {

        override fun apply(view: ShopReviewsView) = view.showTree()
    }

    inner class HideSortCommand : ViewCommand<ShopReviewsView>(
        "hideSort",
        AddToEndSingleStrategy::class.java
    ) {

        override fun apply(view: ShopReviewsView) = view.hideSort()
    }

    inner class ShowSortCommand : ViewCommand<ShopReviewsView>(
        "showSort",
        AddToEndSingleStrategy::class.java
    ) {

        override fun apply(view: ShopReviewsView) = view.showSort()
    }

    inner class HideActionCommand : ViewCommand<ShopReviewsView>(
        "hideAction",
        AddToEndSingleStrategy::class.java
    ) {

        override fun apply(view: ShopReviewsView) = view.hideAction()
    }

    inner class ShowActionCommand : ViewCommand<ShopReviewsView>(
        "showAction",
        AddToEndSingleStrategy::class.java
    ) {

        override fun apply(view: ShopReviewsView) = view.showAction()
    }

    inner class VisualizeToolbarCommand : ViewCommand<ShopReviewsView>(
        "visualizeToolbar",
        AddToEndSingleStrategy::class.java
    ) {

        override fun apply(view: ShopReviewsView) = view.visualizeToolbar()
    }

    /**
     * The command holds all three arguments so that replay repeats the exact call.
     */
    inner class UpdateCommand(
        val rating: Float,
        val story: StoryEntity,
        val cardName: String
    ) : ViewCommand<ShopReviewsView>(
        "update",
        AddToEndSingleStrategy::class.java
    ) {

        override fun apply(view: ShopReviewsView) = view.update(
            rating, story, cardName
        )
    }

    inner class UpdateAsReviewCommand(
        val rating: Float,
        val story: StoryEntity,
        val focusedId: Long,
        val cardName: String
    ) : ViewCommand<ShopReviewsView>(
        "updateAsReview",
        AddToEndSingleStrategy::class.java
    ) {

        override fun apply(view: ShopReviewsView) = view.updateAsReview(
            rating, story, focusedId, cardName
        )
    }

    inner class UpdateAsCommentCommand(
        val rating: Float,
        val story: StoryEntity,
        val focusedId: Long,
        val cardName: String
    ) : ViewCommand<ShopReviewsView>(
        "updateAsComment",
        AddToEndSingleStrategy::class.java
    ) {

        override fun apply(view: ShopReviewsView) = view.updateAsComment(
            rating, story, focusedId, cardName
        )
    }

    inner class MoveToReviewAtCommand(val index: Int) : ViewCommand<ShopReviewsView>(
        "moveToReviewAt",
        AddToEndSingleStrategy::class.java
    ) {

        override fun apply(view: ShopReviewsView) = view.moveToReviewAt(index)
    }

    /**
     * Only one MinimizeCommand can be queued at a time, whichever record it names.
     */
    inner class MinimizeCommand(
        val record: RecordEntity,
        val size: Int
    ) : ViewCommand<ShopReviewsView>(
        "minimize",
        AddToEndSingleStrategy::class.java
    ) {

        override fun apply(view: ShopReviewsView) = view.minimize(record, size)
    }

    inner class MaximizeCommand(
        val record: RecordEntity,
        val comments: List<CommentEntity>
    ) : ViewCommand<ShopReviewsView>(
        "maximize",
        AddToEndSingleStrategy::class.java
    ) {

        override fun apply(view: ShopReviewsView) = view.maximize(record, comments)
    }

    /**
     * The navigation commands use OneExecutionStateStrategy, so each one fires at most once.
     */
    inner class GoToCardCommand : ViewCommand<ShopReviewsView>(
        "goToCard",
        OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: ShopReviewsView) = view.goToCard()
    }

    inner class GoToBackCommand : ViewCommand<ShopReviewsView>(
        "goToBack",
        OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: ShopReviewsView) = view.goToBack()
    }

    inner class GoToReviewCreationCommand(val profile: EShopProfile) :
        ViewCommand<ShopReviewsView>(
        "goToReviewCreation",
        OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: ShopReviewsView) = view.goToReviewCreation(profile)
    }

    inner class GoToCommentCreationCommand(val id: Long, val name: String, val reviewId: Long) :
        ViewCommand<ShopReviewsView>(
        "goToCommentCreation",
        OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: ShopReviewsView) = view.goToCommentCreation(id, name, reviewId)
    }

    inner class GoToComplaintReviewCreationCommand(val id: Long) : ViewCommand<ShopReviewsView>(
        "goToComplaintReviewCreation",
        OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: ShopReviewsView) = view.goToComplaintReviewCreation(id)
    }

    inner class GoToComplaintCommentCreationCommand(val id: Long) :
        ViewCommand<ShopReviewsView>(
        "goToComplaintCommentCreation",
        OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: ShopReviewsView) = view.goToComplaintCommentCreation(id)
    }

    /**
     * This command goes through beforeApply and afterApply like the others, but SkipStrategy never
     * queues it, so its apply is never reached through replay.
     */
    inner class GoToAuthorizationCommand(val type: Int) : ViewCommand<ShopReviewsView>(
        "goToAuthorization",
        SkipStrategy::class.java
    ) {

        override fun apply(view: ShopReviewsView) = view.goToAuthorization(type)
    }

    inner class GoToOwnStoryAsReviewCommand : ViewCommand<ShopReviewsView>(
        "goToOwnStoryAsReview",
        OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: ShopReviewsView) = view.goToOwnStoryAsReview()
    }

    inner class GoToOwnStoryAsCommentCommand : ViewCommand<ShopReviewsView>(
        "goToOwnStoryAsComment",
        OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: ShopReviewsView) = view.goToOwnStoryAsComment()
    }

    inner class GoToBrowserCommand(val url: String) : ViewCommand<ShopReviewsView>(
        "goToBrowser",
        OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: ShopReviewsView) = view.goToBrowser(url)
    }

    inner class GoToEditReviewCommand(val transferable: MyUpdatedReviewTransferable) :
        ViewCommand<ShopReviewsView>(
        "goToEditReview",
        OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: ShopReviewsView) = view.goToEditReview(transferable)
    }

    inner class GoToEditCommentCommand(val transferable: MyUpdatedCommentTransferable) :
        ViewCommand<ShopReviewsView>(
        "goToEditComment",
        OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: ShopReviewsView) = view.goToEditComment(transferable)
    }

    /**
     * This command is one-shot even though it carries the same story data as UpdateCommand.
     */
    inner class MoveToItemAtCommand(
        val path: String, val rating: Float, val story: StoryEntity, val cardName: String
    ) : ViewCommand<ShopReviewsView>(
        "moveToItemAt",
        OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: ShopReviewsView) = view.moveToItemAt(
            path, rating, story, cardName
        )
    }

    /**
     * Both ids are stored so the single delivery can pass them to the dialog.
     */
    inner class ShowDeleteCommentDialogCommand(val id: Long, val reviewId: Long) :
        ViewCommand<ShopReviewsView>(
        "showDeleteCommentDialog",
        OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: ShopReviewsView) = view.showDeleteCommentDialog(
            id, reviewId
        )
    }

    inner class ShowDeleteReviewDialogCommand(val id: Long) : ViewCommand<ShopReviewsView>(
        "showDeleteReviewDialog",
        OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: ShopReviewsView) = view.showDeleteReviewDialog(id)
    }

    inner class ShowReviewGalleryCommand(
        val id: Long, val path: String, val photos: List<ImageInfo>
    ) : ViewCommand<ShopReviewsView>(
        "showReviewGallery",
        OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: ShopReviewsView) = view.showReviewGallery(id, path, photos)
    }

    inner class ShowCommentGalleryCommand(
        val id: Long, val reviewId: Long, val path: String, val photos: List<ImageInfo>
    ) : ViewCommand<ShopReviewsView>(
        "showCommentGallery",
        OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: ShopReviewsView) = view.showCommentGallery(
            id, reviewId, path, photos
        )
    }

    inner class ShowGalleryCommand(
        val path: String, val photos: List<ImageInfo>
    ) : ViewCommand<ShopReviewsView>(
        "showGallery",
        OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: ShopReviewsView) = view.showGallery(path, photos)
    }

    /**
     * The sort type value is held until the one delivery of this dialog call.
     */
    inner class ShowSortingVariantDialogCommand(
        val type: ProductStoryDTO.SortType
    ) : ViewCommand<ShopReviewsView>(
        "showSortingVariantDialog",
        OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: ShopReviewsView) = view.showSortingVariantDialog(
            type
        )
    }
}
