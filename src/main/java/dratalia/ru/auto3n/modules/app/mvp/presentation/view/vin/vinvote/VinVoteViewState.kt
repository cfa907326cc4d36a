/*
 * Moxy view state for the vote screen: each VinVoteView call is wrapped in a command, queued by
 * its strategy, and delivered to every attached view. When no view is attached, the command is
 * only queued, so a view that attaches later receives the queued commands. Each method follows the
 * same order: beforeApply, the attachment check, delivery, then afterApply.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.vin.vinvote

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `VinVoteView$$State` : MvpViewState<VinVoteView>(), VinVoteView {

	override fun showError(err: String) {
		val command = ShowErrorCommand(err)
		// Queues the command first, so it is kept even when no view is attached.
		this.viewCommands.beforeApply(command)
		// With no view attached, the call stops here and the command waits in the queue.
		if (this.hasNotView()) return
		this.views.forEach { it.showError(err) }
		// Lets the strategy update the queue after delivery; for one-execution commands this
		// removes them.
		this.viewCommands.afterApply(command)
	}

	/**
	 * Holds the message so the command can be replayed later.
	 */
	inner class ShowErrorCommand(val err: String) :
		ViewCommand<VinVoteView>("showError", AddToEndSingleStrategy::class.java) {
		override fun apply(view: VinVoteView) {
			view.showError(err)
		}
	}

	override fun goToBack() {
		val command = GoToBackCommand()
		this.viewCommands.beforeApply(command)
		if (this.hasNotView()) return
		this.views.forEach { it.goToBack() }
		this.viewCommands.afterApply(command)
	}

	inner class GoToBackCommand :
		ViewCommand<VinVoteView>("goToBack", OneExecutionStateStrategy::class.java) {
		override fun apply(view: VinVoteView) {
			view.goToBack()
		}
	}

	override fun activateSend() {
		val command = ActivateSendCommand()
		// Activate and deactivate are separate kinds of command, so both stay queued; each call
		// moves its own command to the end, and on replay the most recent call runs last and takes
		// effect.
		this.viewCommands.beforeApply(command)
		if (this.hasNotView()) return
		this.views.forEach { it.activateSend() }
		this.viewCommands.afterApply(command)
	}

	inner class ActivateSendCommand :
		ViewCommand<VinVoteView>("activateSend", AddToEndSingleStrategy::class.java) {
		override fun apply(view: VinVoteView) {
			view.activateSend()
		}
	}

	override fun deactivateSend() {
		val command = DeactivateSendCommand()
		this.viewCommands.beforeApply(command)
		if (this.hasNotView()) return
		this.views.forEach { it.deactivateSend() }
		this.viewCommands.afterApply(command)
	}

	inner class DeactivateSendCommand :
		ViewCommand<VinVoteView>("deactivateSend", AddToEndSingleStrategy::class.java) {
		override fun apply(view: VinVoteView) {
			view.deactivateSend()
		}
	}

	override fun showProgress() {
		val command = ShowProgressCommand()
		this.viewCommands.beforeApply(command)
		if (this.hasNotView()) return
		this.views.forEach { it.showProgress() }
		this.viewCommands.afterApply(command)
	}

	inner class ShowProgressCommand :
		ViewCommand<VinVoteView>("showProgress", AddToEndSingleStrategy::class.java) {
		override fun apply(view: VinVoteView) {
			view.showProgress()
		}
	}

	override fun hideProgress() {
		val command = HideProgressCommand()
		this.viewCommands.beforeApply(command)
		if (this.hasNotView()) return
		this.views.forEach { it.hideProgress() }
		this.viewCommands.afterApply(command)
	}

	inner class HideProgressCommand :
		ViewCommand<VinVoteView>("hideProgress", AddToEndSingleStrategy::class.java) {
		override fun apply(view: VinVoteView) {
			view.hideProgress()
		}
	}

	override fun refreshRating(rating: Float) {
		// The rating value is stored in the command, so replay restores the latest rating sent to
		// the view.
		val command = RefreshRatingCommand(rating)
		this.viewCommands.beforeApply(command)
		if (this.hasNotView()) return
		this.views.forEach { it.refreshRating(rating) }
		this.viewCommands.afterApply(command)
	}

	inner class RefreshRatingCommand(val rating: Float) :
		ViewCommand<VinVoteView>("refreshRating", AddToEndSingleStrategy::class.java) {
		override fun apply(view: VinVoteView) {
			view.refreshRating(rating)
		}
	}

	override fun refreshComment(comment: String) {
		val command = RefreshCommentCommand(comment)
		this.viewCommands.beforeApply(command)
		if (this.hasNotView()) return
		this.views.forEach { it.refreshComment(comment) }
		this.viewCommands.afterApply(command)
	}

	inner class RefreshCommentCommand(val comment: String) :
		ViewCommand<VinVoteView>("refreshComment", AddToEndSingleStrategy::class.java) {
		override fun apply(view: VinVoteView) {
			view.refreshComment(comment)
		}
	}

}
