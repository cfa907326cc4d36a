/*
 * Proxies every MyReviewView call from the presenter through Moxy's command queue, so views that
 * attach later can be brought back to the recorded state. Each method builds a command object and
 * passes it to viewCommands.beforeApply. If no view is attached it stops there. Otherwise it calls
 * the same method on every attached view and then calls afterApply. Commands are replayed through
 * their apply method when a view attaches. Most commands use SingleStateStrategy, so only the
 * latest call survives in the queue.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.view.fragments.myreview

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SingleStateStrategy

/**
 * Because this class implements MyReviewView, the presenter can use it as if it were the view. The
 * views set and the viewCommands queue come from MvpViewState.
 */
class `MyReviewView$$State` : MvpViewState<MyReviewView>(), MyReviewView {

	override fun showProgress() {
		val command = ShowProgressCommand()
		// The command is recorded before the attached-view check. This lets a call made while no
		// view is attached still be replayed on the next attach.
		viewCommands.beforeApply(command)
		// Returning here skips afterApply. For a one-execution command, that keeps it queued until
		// a view exists.
		if (hasNotView()) return

		for (view in views) view.showProgress()
		// afterApply runs only after every attached view has handled the call. For a one-execution
		// command, this is where it leaves the queue.
		viewCommands.afterApply(command)
	}

	/**
	 * Under SingleStateStrategy, recording this command wipes every earlier one. For example,
	 * showProgress, then showSubtitle("A"), then hideProgress leaves only hideProgress for a view
	 * attaching later; that view gets no subtitle call.
	 */
	inner class ShowProgressCommand : ViewCommand<MyReviewView>("showProgress", SingleStateStrategy::class.java) {
		override fun apply(view: MyReviewView) = view.showProgress()
	}

	override fun hideProgress() {
		val command = HideProgressCommand()
		viewCommands.beforeApply(command)
		if (hasNotView()) return

		for (view in views) view.hideProgress()
		viewCommands.afterApply(command)
	}

	inner class HideProgressCommand : ViewCommand<MyReviewView>("hideProgress", SingleStateStrategy::class.java) {
		override fun apply(view: MyReviewView) = view.hideProgress()
	}

	override fun initializeViews() {
		val command = InitializeViewsCommand()
		viewCommands.beforeApply(command)
		if (hasNotView()) return

		for (view in views) view.initializeViews()
		viewCommands.afterApply(command)
	}

	inner class InitializeViewsCommand : ViewCommand<MyReviewView>("initializeViews", SingleStateStrategy::class.java) {
		override fun apply(view: MyReviewView) = view.initializeViews()
	}

	override fun initializeListeners() {
		val command = InitializeListenersCommand()
		viewCommands.beforeApply(command)
		if (hasNotView()) return

		for (view in views) view.initializeListeners()
		viewCommands.afterApply(command)
	}

	inner class InitializeListenersCommand : ViewCommand<MyReviewView>("initializeListeners", SingleStateStrategy::class.java) {
		override fun apply(view: MyReviewView) = view.initializeListeners()
	}

	override fun initDataAsEdit() {
		val command = InitDataAsEditCommand()
		viewCommands.beforeApply(command)
		if (hasNotView()) return

		for (view in views) view.initDataAsEdit()
		viewCommands.afterApply(command)
	}

	inner class InitDataAsEditCommand : ViewCommand<MyReviewView>("initDataAsEdit", SingleStateStrategy::class.java) {
		override fun apply(view: MyReviewView) = view.initDataAsEdit()
	}

	override fun showSentMessage() {
		val command = ShowSentMessageCommand()
		viewCommands.beforeApply(command)
		if (hasNotView()) return

		for (view in views) view.showSentMessage()
		viewCommands.afterApply(command)
	}

	inner class ShowSentMessageCommand : ViewCommand<MyReviewView>("showSentMessage", SingleStateStrategy::class.java) {
		override fun apply(view: MyReviewView) = view.showSentMessage()
	}

	override fun showSentMessage2v() {
		val command = ShowSentMessage2vCommand()
		viewCommands.beforeApply(command)
		if (hasNotView()) return

		for (view in views) view.showSentMessage2v()
		viewCommands.afterApply(command)
	}

	inner class ShowSentMessage2vCommand : ViewCommand<MyReviewView>("showSentMessage2v", SingleStateStrategy::class.java) {
		override fun apply(view: MyReviewView) = view.showSentMessage2v()
	}

	override fun hideKeyboard() {
		val command = HideKeyboardCommand()
		viewCommands.beforeApply(command)
		if (hasNotView()) return

		for (view in views) view.hideKeyboard()
		viewCommands.afterApply(command)
	}

	inner class HideKeyboardCommand : ViewCommand<MyReviewView>("hideKeyboard", SingleStateStrategy::class.java) {
		override fun apply(view: MyReviewView) = view.hideKeyboard()
	}

	override fun showError(message: String?) {
		// The message is captured in the command, so a later replay passes the same value, null
		// included.
		val command = ShowErrorCommand(message)
		viewCommands.beforeApply(command)
		if (hasNotView()) return

		for (view in views) view.showError(message)
		viewCommands.afterApply(command)
	}

	/**
	 * apply is what replay calls on a newly attached view. It reuses the stored message instead of
	 * taking a new one.
	 */
	inner class ShowErrorCommand(val message: String?) : ViewCommand<MyReviewView>("showError", SingleStateStrategy::class.java) {
		override fun apply(view: MyReviewView) = view.showError(message)
	}

	override fun showErrorEmpty(message: String?) {
		val command = ShowErrorEmptyCommand(message)
		viewCommands.beforeApply(command)
		if (hasNotView()) return

		for (view in views) view.showErrorEmpty(message)
		viewCommands.afterApply(command)
	}

	inner class ShowErrorEmptyCommand(val message: String?) : ViewCommand<MyReviewView>("showErrorEmpty", SingleStateStrategy::class.java) {
		override fun apply(view: MyReviewView) = view.showErrorEmpty(message)
	}

	override fun hideErrorEmpty() {
		val command = HideErrorEmptyCommand()
		viewCommands.beforeApply(command)
		if (hasNotView()) return

		for (view in views) view.hideErrorEmpty()
		viewCommands.afterApply(command)
	}

	inner class HideErrorEmptyCommand : ViewCommand<MyReviewView>("hideErrorEmpty", SingleStateStrategy::class.java) {
		override fun apply(view: MyReviewView) = view.hideErrorEmpty()
	}

	override fun showSubtitle(productName: String?) {
		val command = ShowSubtitleCommand(productName)
		viewCommands.beforeApply(command)
		if (hasNotView()) return

		for (view in views) view.showSubtitle(productName)
		viewCommands.afterApply(command)
	}

	inner class ShowSubtitleCommand(val productName: String?) : ViewCommand<MyReviewView>("showSubtitle", SingleStateStrategy::class.java) {
		override fun apply(view: MyReviewView) = view.showSubtitle(productName)
	}

	override fun hideSubtitle() {
		val command = HideSubtitleCommand()
		viewCommands.beforeApply(command)
		if (hasNotView()) return

		for (view in views) view.hideSubtitle()
		viewCommands.afterApply(command)
	}

	inner class HideSubtitleCommand : ViewCommand<MyReviewView>("hideSubtitle", SingleStateStrategy::class.java) {
		override fun apply(view: MyReviewView) = view.hideSubtitle()
	}

	override fun showPhoto(path: String?) {
		val command = ShowPhotoCommand(path)
		viewCommands.beforeApply(command)
		if (hasNotView()) return

		for (view in views) view.showPhoto(path)
		viewCommands.afterApply(command)
	}

	inner class ShowPhotoCommand(val path: String?) : ViewCommand<MyReviewView>("showPhoto", SingleStateStrategy::class.java) {
		override fun apply(view: MyReviewView) = view.showPhoto(path)
	}

	override fun showPhotos(urls: List<String>?) {
		// The command keeps the urls reference it was given, so a replay uses that same list
		// object or null.
		val command = ShowPhotosCommand(urls)
		viewCommands.beforeApply(command)
		if (hasNotView()) return

		for (view in views) view.showPhotos(urls)
		viewCommands.afterApply(command)
	}

	inner class ShowPhotosCommand(val urls: List<String>?) : ViewCommand<MyReviewView>("showPhotos", SingleStateStrategy::class.java) {
		override fun apply(view: MyReviewView) = view.showPhotos(urls)
	}

	override fun enableAction() {
		val command = EnableActionCommand()
		viewCommands.beforeApply(command)
		if (hasNotView()) return

		for (view in views) view.enableAction()
		viewCommands.afterApply(command)
	}

	inner class EnableActionCommand : ViewCommand<MyReviewView>("enableAction", SingleStateStrategy::class.java) {
		override fun apply(view: MyReviewView) = view.enableAction()
	}

	override fun disableAction() {
		val command = DisableActionCommand()
		viewCommands.beforeApply(command)
		if (hasNotView()) return

		for (view in views) view.disableAction()
		viewCommands.afterApply(command)
	}

	inner class DisableActionCommand : ViewCommand<MyReviewView>("disableAction", SingleStateStrategy::class.java) {
		override fun apply(view: MyReviewView) = view.disableAction()
	}

	override fun doBack() {
		// DoBackCommand is queued here. If no view is attached, it stays queued until one
		// attaches, runs once, and is removed.
		val command = DoBackCommand()
		viewCommands.beforeApply(command)
		if (hasNotView()) return

		for (view in views) view.doBack()
		viewCommands.afterApply(command)
	}

	/**
	 * A queued DoBackCommand is still discarded if any single-state call, such as hideProgress,
	 * arrives before a view attaches, because SingleStateStrategy clears the whole queue.
	 */
	inner class DoBackCommand : ViewCommand<MyReviewView>("doBack", OneExecutionStateStrategy::class.java) {
		override fun apply(view: MyReviewView) = view.doBack()
	}

	override fun showRules() {
		val command = ShowRulesCommand()
		viewCommands.beforeApply(command)
		if (hasNotView()) return

		for (view in views) view.showRules()
		viewCommands.afterApply(command)
	}

	/**
	 * This follows the same one-execution rule as doBack. It runs on each attached view at most
	 * once, and it is not replayed after that.
	 */
	inner class ShowRulesCommand : ViewCommand<MyReviewView>("showRules", OneExecutionStateStrategy::class.java) {
		override fun apply(view: MyReviewView) = view.showRules()
	}

	override fun doAttach() {
		// DoAttachCommand is single-state, so it clears any earlier queued command, including a
		// pending doBack or showRules.
		val command = DoAttachCommand()
		viewCommands.beforeApply(command)
		if (hasNotView()) return

		for (view in views) view.doAttach()
		viewCommands.afterApply(command)
	}

	inner class DoAttachCommand : ViewCommand<MyReviewView>("doAttach", SingleStateStrategy::class.java) {
		override fun apply(view: MyReviewView) = view.doAttach()
	}

	override fun doDetach(path: String?) {
		val command = DoDetachCommand(path)
		viewCommands.beforeApply(command)
		if (hasNotView()) return

		for (view in views) view.doDetach(path)
		viewCommands.afterApply(command)
	}

	/**
	 * The stored path is handed back unchanged on replay. After a doDetach call, it is the only
	 * command a newly attached view receives.
	 */
	inner class DoDetachCommand(val path: String?) : ViewCommand<MyReviewView>("doDetach", SingleStateStrategy::class.java) {
		override fun apply(view: MyReviewView) = view.doDetach(path)
	}
}
