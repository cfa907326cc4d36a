/*
 * Records each call the presenter makes on the card view as a command object and forwards it to
 * every view that is attached. Each override follows the same order: build a command holding the
 * call's arguments, let the command queue place it by its strategy, stop if no view is attached,
 * otherwise call the same method on every view, then let the strategy react to the finished call.
 * Because the arguments are stored, the queue can replay a call to a view that attaches later. The
 * gallery, error and navigation commands use the one-time strategy, and every other command uses
 * add-to-end-single.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.vin.vincard

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * The inherited views set and viewCommands queue are the shared state behind every method here:
 * views holds the attached views, and viewCommands holds the commands to replay when a view
 * attaches.
 */
class `VinCardView$$State` : MvpViewState<VinCardView>(), VinCardView {

    override fun showGallery(main: String?, images: List<String>?) {
        val command = ShowGalleryCommand(main, images)
        // The command is queued before the view check, so the call is recorded even when no view
        // is attached.
        viewCommands.beforeApply(command)
        // Returning here skips afterApply, so a one-time command stays queued and reaches the next
        // view that attaches, once.
        if (hasNotView()) return
        views.forEach {
            it.showGallery(main, images)
        }
        // For the one-time strategy, afterApply drops the command once it has run, so re-attaching
        // the view does not open the gallery again.
        viewCommands.afterApply(command)
    }

    /**
     * Keeps the gallery arguments for a later replay. The tag string is what the strategy uses to
     * tell this command apart from the others.
     */
    inner class ShowGalleryCommand(
        val main: String?,
        val images: List<String>?
    ) : ViewCommand<VinCardView>("showGallery", OneExecutionStateStrategy::class.java) {
        override fun apply(view: VinCardView) {
            view.showGallery(main, images)
        }
    }

    /**
     * If the presenter reports an error while no view is attached, the message stays queued and is
     * shown once when a view attaches.
     */
    override fun showError(err: String?) {
        val command = ShowErrorCommand(err)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach {
            it.showError(err)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Holds the error text, which may be null, and passes it on unchanged.
     */
    inner class ShowErrorCommand(
        val err: String?
    ) : ViewCommand<VinCardView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: VinCardView) {
            view.showError(err)
        }
    }

    /**
     * Same steps as the other one-time methods: a back navigation made while detached runs once on
     * the next attach and is then dropped.
     */
    override fun goToBack() {
        val command = GoToBackCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach {
            it.goToBack()
        }
        viewCommands.afterApply(command)
    }

    /**
     * Carries no data, and each call makes a new instance, so two back calls made while detached
     * stay as two queued commands.
     */
    inner class GoToBackCommand() : ViewCommand<VinCardView>("goToBack", OneExecutionStateStrategy::class.java) {
        override fun apply(view: VinCardView) {
            view.goToBack()
        }
    }

    override fun goToComments(
        id: Long,
        votes: Float,
        votesComment: String?,
        votesDate: String?,
        canVote: Boolean,
        status: String?,
        statusDate: String?,
        description: String?,
        canWrite: Boolean
    ) {
        // The nine arguments must keep the same order in this override, the command constructor
        // and apply; if the interface signature changes, all three places have to change together.
        val command = GoToCommentsCommand(id, votes, votesComment, votesDate, canVote, status, statusDate, description, canWrite)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach {
            it.goToComments(id, votes, votesComment, votesDate, canVote, status, statusDate, description, canWrite)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Holds everything the comments screen is opened with, so a navigation made while detached can
     * be replayed with its full data.
     */
    inner class GoToCommentsCommand(
        val id: Long,
        val votes: Float,
        val votesComment: String?,
        val votesDate: String?,
        val canVote: Boolean,
        val status: String?,
        val statusDate: String?,
        val description: String?,
        val canWrite: Boolean
    ) : ViewCommand<VinCardView>("goToComments", OneExecutionStateStrategy::class.java) {
        override fun apply(view: VinCardView) {
            view.goToComments(id, votes, votesComment, votesDate, canVote, status, statusDate, description, canWrite)
        }
    }

    /**
     * Like the other navigation methods, this one is delivered only once.
     */
    override fun goToGarage(id: Long) {
        val command = GoToGarageCommand(id)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach {
            it.goToGarage(id)
        }
        viewCommands.afterApply(command)
    }

    inner class GoToGarageCommand(
        val id: Long
    ) : ViewCommand<VinCardView>("goToGarage", OneExecutionStateStrategy::class.java) {
        override fun apply(view: VinCardView) {
            view.goToGarage(id)
        }
    }

    /**
     * With add-to-end-single, a new call removes any queued command with the same tag and appends
     * itself, so calls with "A", "B" and then "C" leave only "C" to replay.
     */
    override fun initializeToolbar(value: String?) {
        val command = InitializeToolbarCommand(value)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach {
            it.initializeToolbar(value)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Each tag has to stay unique to its method; if two methods shared one, the strategy would
     * drop one method's command when the other is called.
     */
    inner class InitializeToolbarCommand(
        val value: String?
    ) : ViewCommand<VinCardView>("initializeToolbar", AddToEndSingleStrategy::class.java) {
        override fun apply(view: VinCardView) {
            view.initializeToolbar(value)
        }
    }

    override fun updateCreatedAt(value: String?) {
        val command = UpdateCreatedAtCommand(value)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach {
            it.updateCreatedAt(value)
        }
        viewCommands.afterApply(command)
    }

    inner class UpdateCreatedAtCommand(
        val value: String?
    ) : ViewCommand<VinCardView>("updateCreatedAt", AddToEndSingleStrategy::class.java) {
        override fun apply(view: VinCardView) {
            view.updateCreatedAt(value)
        }
    }

    /**
     * Status updates replace each other in the queue, but they do not replace a queued hideStatus,
     * because that command has its own tag.
     */
    override fun updateStatus(value: String?) {
        val command = UpdateStatusCommand(value)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach {
            it.updateStatus(value)
        }
        viewCommands.afterApply(command)
    }

    inner class UpdateStatusCommand(
        val value: String?
    ) : ViewCommand<VinCardView>("updateStatus", AddToEndSingleStrategy::class.java) {
        override fun apply(view: VinCardView) {
            view.updateStatus(value)
        }
    }

    /**
     * Hide and update keep separate tags, so queue order decides what a replay shows:
     * updateStatus, hideStatus, updateStatus leaves the queue as hideStatus then updateStatus, and
     * the replayed status ends up visible.
     */
    override fun hideStatus() {
        val command = HideStatusCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach {
            it.hideStatus()
        }
        viewCommands.afterApply(command)
    }

    inner class HideStatusCommand() : ViewCommand<VinCardView>("hideStatus", AddToEndSingleStrategy::class.java) {
        override fun apply(view: VinCardView) {
            view.hideStatus()
        }
    }

    /**
     * Takes a primitive Float, so a rating is always passed; clearing it goes through hideVotes
     * instead.
     */
    override fun updateVotes(value: Float) {
        val command = UpdateVotesCommand(value)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach {
            it.updateVotes(value)
        }
        viewCommands.afterApply(command)
    }

    inner class UpdateVotesCommand(
        val value: Float
    ) : ViewCommand<VinCardView>("updateVotes", AddToEndSingleStrategy::class.java) {
        override fun apply(view: VinCardView) {
            view.updateVotes(value)
        }
    }

    /**
     * Paired with updateVotes in the same way as the status pair: the command queued last decides
     * whether the rating shows on replay.
     */
    override fun hideVotes() {
        val command = HideVotesCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach {
            it.hideVotes()
        }
        viewCommands.afterApply(command)
    }

    inner class HideVotesCommand() : ViewCommand<VinCardView>("hideVotes", AddToEndSingleStrategy::class.java) {
        override fun apply(view: VinCardView) {
            view.hideVotes()
        }
    }

    /**
     * Only the latest message text is replayed to a view that attaches later.
     */
    override fun updateMessages(value: String?) {
        val command = UpdateMessagesCommand(value)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach {
            it.updateMessages(value)
        }
        viewCommands.afterApply(command)
    }

    inner class UpdateMessagesCommand(
        val value: String?
    ) : ViewCommand<VinCardView>("updateMessages", AddToEndSingleStrategy::class.java) {
        override fun apply(view: VinCardView) {
            view.updateMessages(value)
        }
    }

    override fun hideMessages() {
        val command = HideMessagesCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach {
            it.hideMessages()
        }
        viewCommands.afterApply(command)
    }

    inner class HideMessagesCommand() : ViewCommand<VinCardView>("hideMessages", AddToEndSingleStrategy::class.java) {
        override fun apply(view: VinCardView) {
            view.hideMessages()
        }
    }

    /**
     * The car name and its hide command form the same kind of pair as status; the later of the two
     * stays last in the queue.
     */
    override fun updateCarName(value: String?) {
        val command = UpdateCarNameCommand(value)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach {
            it.updateCarName(value)
        }
        viewCommands.afterApply(command)
    }

    inner class UpdateCarNameCommand(
        val value: String?
    ) : ViewCommand<VinCardView>("updateCarName", AddToEndSingleStrategy::class.java) {
        override fun apply(view: VinCardView) {
            view.updateCarName(value)
        }
    }

    override fun hideCarName() {
        val command = HideCarNameCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach {
            it.hideCarName()
        }
        viewCommands.afterApply(command)
    }

    inner class HideCarNameCommand() : ViewCommand<VinCardView>("hideCarName", AddToEndSingleStrategy::class.java) {
        override fun apply(view: VinCardView) {
            view.hideCarName()
        }
    }

    /**
     * The car code follows the same update and hide pairing as the car name.
     */
    override fun updateCarCode(value: String?) {
        val command = UpdateCarCodeCommand(value)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach {
            it.updateCarCode(value)
        }
        viewCommands.afterApply(command)
    }

    inner class UpdateCarCodeCommand(
        val value: String?
    ) : ViewCommand<VinCardView>("updateCarCode", AddToEndSingleStrategy::class.java) {
        override fun apply(view: VinCardView) {
            view.updateCarCode(value)
        }
    }

    override fun hideCarCode() {
        val command = HideCarCodeCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach {
            it.hideCarCode()
        }
        viewCommands.afterApply(command)
    }

    inner class HideCarCodeCommand() : ViewCommand<VinCardView>("hideCarCode", AddToEndSingleStrategy::class.java) {
        override fun apply(view: VinCardView) {
            view.hideCarCode()
        }
    }

    /**
     * Unlike showGallery, this list of images is replayed each time a view attaches, so a
     * recreated card shows the images again without reopening the gallery.
     */
    override fun updateImages(images: List<String>?) {
        val command = UpdateImagesCommand(images)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach {
            it.updateImages(images)
        }
        viewCommands.afterApply(command)
    }

    inner class UpdateImagesCommand(
        val images: List<String>?
    ) : ViewCommand<VinCardView>("updateImages", AddToEndSingleStrategy::class.java) {
        override fun apply(view: VinCardView) {
            view.updateImages(images)
        }
    }

    /**
     * Hides the image area; the image list is not removed from the queue, so a replay runs
     * whichever of the two commands was queued last.
     */
    override fun hideImages() {
        val command = HideImagesCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach {
            it.hideImages()
        }
        viewCommands.afterApply(command)
    }

    inner class HideImagesCommand() : ViewCommand<VinCardView>("hideImages", AddToEndSingleStrategy::class.java) {
        override fun apply(view: VinCardView) {
            view.hideImages()
        }
    }

    /**
     * The divider's visibility is kept only by the queue order of this command and hideDivider,
     * since each has its own tag.
     */
    override fun showDivider() {
        val command = ShowDividerCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach {
            it.showDivider()
        }
        viewCommands.afterApply(command)
    }

    inner class ShowDividerCommand() : ViewCommand<VinCardView>("showDivider", AddToEndSingleStrategy::class.java) {
        override fun apply(view: VinCardView) {
            view.showDivider()
        }
    }

    /**
     * Together with showDivider, this is the only pair here that takes no arguments on either
     * side.
     */
    override fun hideDivider() {
        val command = HideDividerCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach {
            it.hideDivider()
        }
        viewCommands.afterApply(command)
    }

    inner class HideDividerCommand() : ViewCommand<VinCardView>("hideDivider", AddToEndSingleStrategy::class.java) {
        override fun apply(view: VinCardView) {
            view.hideDivider()
        }
    }

    /**
     * Queued under its own tag, so it replaces only earlier car details, not a queued
     * hideCarDetailsBlock.
     */
    override fun updateCarDetails(value: String?) {
        val command = UpdateCarDetailsCommand(value)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach {
            it.updateCarDetails(value)
        }
        viewCommands.afterApply(command)
    }

    inner class UpdateCarDetailsCommand(
        val value: String?
    ) : ViewCommand<VinCardView>("updateCarDetails", AddToEndSingleStrategy::class.java) {
        override fun apply(view: VinCardView) {
            view.updateCarDetails(value)
        }
    }

    /**
     * Last of the show and hide pairs; it is replayed after any earlier updateCarDetails, so the
     * block stays hidden on a recreated card.
     */
    override fun hideCarDetailsBlock() {
        val command = HideCarDetailsBlockCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach {
            it.hideCarDetailsBlock()
        }
        viewCommands.afterApply(command)
    }

    /**
     * Its tag is the method name, like every other command here, so a later call to this method
     * replaces the earlier queued one.
     */
    inner class HideCarDetailsBlockCommand() : ViewCommand<VinCardView>("hideCarDetailsBlock", AddToEndSingleStrategy::class.java) {
        override fun apply(view: VinCardView) {
            view.hideCarDetailsBlock()
        }
    }


}
