/*
 * Records each call a presenter makes on the chat screen as a command object and passes it to
 * every attached view, so a view that attaches later can be brought up to date from the command
 * queue. Each method builds its command and hands it to viewCommands.beforeApply, which lets the
 * command's strategy update the queue. It returns early when no view is attached; otherwise it
 * calls the same method on every view and then calls afterApply. The inner command classes hold
 * the call's arguments and replay them through apply.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.vin.vinchat

import dratalia.ru.auto3n.modules.app.mvp.data.repo.pojo.vin.VinMessageImpl
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Since it is both the view state and a VinChatView, an instance can stand in for the view: a
 * presenter calls it directly and does not need to know whether a real view is attached.
 */
class `VinChatView$$State` : MvpViewState<VinChatView>(), VinChatView {

    override fun goToBack() {
        val command = GoToBackCommand()
        // beforeApply runs before the early return, so a call made while no view is attached is
        // still kept in the queue and reaches the next view that attaches.
        viewCommands.beforeApply(command)

        // With no view attached, afterApply is skipped, so a one-shot command stays queued until a
        // view attaches and replays it.
        if (hasNotView()) {
            return
        }
        for (view in views)
            view.goToBack()

        // Under OneExecutionStateStrategy, afterApply removes the command once the views have run
        // it, so going back is not repeated when a view attaches again.
        viewCommands.afterApply(command)
    }

    override fun goToVote(id: Long, votes: Float, votesComment: String) {
        // The id, votes and comment are stored in the command, so a view that attaches later
        // receives the same values.
        val command = GoToVoteCommand(id, votes, votesComment)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }
        for (view in views)
            view.goToVote(id, votes, votesComment)

        viewCommands.afterApply(command)
    }

    override fun showProgress() {
        // Show and hide progress are separate command classes, so both can sit in the queue,
        // because AddToEndSingleStrategy removes only an earlier command of the same class.
        // Calling show, hide, show leaves hide then show, so a reattached view ends with progress
        // visible.
        val command = ShowProgressCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }
        for (view in views)
            view.showProgress()

        viewCommands.afterApply(command)
    }

    override fun hideProgress() {
        val command = HideProgressCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }
        for (view in views)
            view.hideProgress()

        viewCommands.afterApply(command)
    }

    override fun setVotes(votes: Float, votesComment: String, votesDate: String) {
        val command = SetVotesCommand(votes, votesComment, votesDate)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }
        for (view in views)
            view.setVotes(votes, votesComment, votesDate)

        viewCommands.afterApply(command)
    }

    override fun setResolution(status: String, statusDate: String, description: String, canVote: Boolean) {
        val command = SetResolutionCommand(status, statusDate, description, canVote)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }
        for (view in views)
            view.setResolution(status, statusDate, description, canVote)

        viewCommands.afterApply(command)
    }

    override fun showWriter() {
        val command = ShowWriterCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }
        for (view in views)
            view.showWriter()

        viewCommands.afterApply(command)
    }

    override fun hideWriter() {
        val command = HideWriterCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }
        for (view in views)
            view.hideWriter()

        viewCommands.afterApply(command)
    }

    override fun update(last: String, list: List<VinMessageImpl>) {
        // The command holds the list it was given, and a replay passes that same list object to
        // the view.
        val command = UpdateCommand(last, list)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }
        for (view in views)
            view.update(last, list)

        viewCommands.afterApply(command)
    }

    override fun activateSend() {
        // As with progress, activate and deactivate are different classes, so whichever was called
        // last sits later in the queue and decides the final state on replay.
        val command = ActivateSendCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }
        for (view in views)
            view.activateSend()

        viewCommands.afterApply(command)
    }

    override fun deactivateSend() {
        val command = DeactivateSendCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }
        for (view in views)
            view.deactivateSend()

        viewCommands.afterApply(command)
    }

    override fun clearComment() {
        val command = ClearCommentCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }
        for (view in views)
            view.clearComment()

        viewCommands.afterApply(command)
    }

    /**
     * The string tag names the command, and the strategy class decides how the queue treats it.
     */
    inner class GoToBackCommand : ViewCommand<VinChatView>("goToBack", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: VinChatView) {
            mvpView.goToBack()
        }
    }

    /**
     * OneExecutionStateStrategy means the vote screen is opened once and is not opened again when
     * a view reattaches.
     */
    inner class GoToVoteCommand(val id: Long, val votes: Float, val votesComment: String) : ViewCommand<VinChatView>("goToVote", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: VinChatView) {
            mvpView.goToVote(id, votes, votesComment)
        }
    }

    /**
     * AddToEndSingleStrategy keeps only the newest ShowProgressCommand and moves it to the end of
     * the queue.
     */
    inner class ShowProgressCommand : ViewCommand<VinChatView>("showProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: VinChatView) {
            mvpView.showProgress()
        }
    }

    inner class HideProgressCommand : ViewCommand<VinChatView>("hideProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: VinChatView) {
            mvpView.hideProgress()
        }
    }

    inner class SetVotesCommand(val votes: Float, val votesComment: String, val votesDate: String) : ViewCommand<VinChatView>("setVotes", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: VinChatView) {
            mvpView.setVotes(votes, votesComment, votesDate)
        }
    }

    inner class SetResolutionCommand(val status: String, val statusDate: String, val description: String, val canVote: Boolean) : ViewCommand<VinChatView>("setResolution", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: VinChatView) {
            mvpView.setResolution(status, statusDate, description, canVote)
        }
    }

    inner class ShowWriterCommand : ViewCommand<VinChatView>("showWriter", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: VinChatView) {
            mvpView.showWriter()
        }
    }

    inner class HideWriterCommand : ViewCommand<VinChatView>("hideWriter", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: VinChatView) {
            mvpView.hideWriter()
        }
    }

    /**
     * Only the latest update is kept, so a reattached view gets the most recent message list
     * rather than every earlier one.
     */
    inner class UpdateCommand(val last: String, val list: List<VinMessageImpl>) : ViewCommand<VinChatView>("update", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: VinChatView) {
            mvpView.update(last, list)
        }
    }

    inner class ActivateSendCommand : ViewCommand<VinChatView>("activateSend", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: VinChatView) {
            mvpView.activateSend()
        }
    }

    inner class DeactivateSendCommand : ViewCommand<VinChatView>("deactivateSend", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: VinChatView) {
            mvpView.deactivateSend()
        }
    }

    inner class ClearCommentCommand : ViewCommand<VinChatView>("clearComment", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: VinChatView) {
            mvpView.clearComment()
        }
    }

}
