/*
 * Relays presenter calls to the attached CheckFinesStsView instances and keeps a replay queue for
 * views that attach later. Each override wraps its call in a ViewCommand and hands it to
 * viewCommands.beforeApply, so the command's strategy can update the queue. It then forwards the
 * call to every attached view and finishes with afterApply. The inner command classes carry the
 * call's arguments and a strategy. Most use AddToEndSingleStrategy, which keeps only the latest
 * command of each class, while the four navigation commands use OneExecutionStateStrategy and
 * leave the queue once executed.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.checker.sts

import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.FinesForm
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Implements the view interface itself, so a presenter calls this object as if it were the screen;
 * views comes from MvpViewState and holds the currently attached views.
 */
class `CheckFinesStsView$$State` : MvpViewState<CheckFinesStsView>(), CheckFinesStsView {
  override fun errorSearchValue2() {
    val command: ViewCommand<CheckFinesStsView> = ErrorSearchValue2Command()
    // The command is queued before the attachment check, so it is stored even when no view is
    // attached and is replayed on the next attach.
    viewCommands.beforeApply(command)
    // With no attached view the method returns here and skips afterApply, so the queued command
    // waits for replay.
    if (hasNotView()) return

    // Attached views get the call directly; the queue is kept only for later replays.
    for (view in views) {
      view.errorSearchValue2()
    }
    // afterApply lets the strategy prune the delivered command; AddToEndSingleStrategy leaves it
    // queued, so a re-created view receives it again.
    viewCommands.afterApply(command)
  }

  override fun clearBackStack() {
    val command: ViewCommand<CheckFinesStsView> = ClearBackStackCommand()
    viewCommands.beforeApply(command)
    if (hasNotView()) return

    for (view in views) {
      view.clearBackStack()
    }
    viewCommands.afterApply(command)
  }

  override fun viewAsAnonymous() {
    val command: ViewCommand<CheckFinesStsView> = ViewAsAnonymousCommand()
    viewCommands.beforeApply(command)
    if (hasNotView()) return

    for (view in views) {
      view.viewAsAnonymous()
    }
    viewCommands.afterApply(command)
  }

  override fun viewAsAuthorized() {
    val command: ViewCommand<CheckFinesStsView> = ViewAsAuthorizedCommand()
    viewCommands.beforeApply(command)
    if (hasNotView()) return

    for (view in views) {
      view.viewAsAuthorized()
    }
    viewCommands.afterApply(command)
  }

  override fun viewAsEdit() {
    val command: ViewCommand<CheckFinesStsView> = ViewAsEditCommand()
    viewCommands.beforeApply(command)
    if (hasNotView()) return

    for (view in views) {
      view.viewAsEdit()
    }
    viewCommands.afterApply(command)
  }

  override fun showDocument(name: String?, value: String?) {
    // Both nullable values are captured as given; a second call replaces the stored pair, because
    // AddToEndSingleStrategy removes the older ShowDocumentCommand first.
    val command: ViewCommand<CheckFinesStsView> = ShowDocumentCommand(name, value)
    viewCommands.beforeApply(command)
    if (hasNotView()) return

    for (view in views) {
      view.showDocument(name, value)
    }
    viewCommands.afterApply(command)
  }

  /**
   * enableSave and disableSave are separate command classes, so both can sit in the queue. Calling
   * enable, disable, enable leaves disable then enable, and a replay ends with save enabled.
   */
  override fun enableSave() {
    val command: ViewCommand<CheckFinesStsView> = EnableSaveCommand()
    viewCommands.beforeApply(command)
    if (hasNotView()) return

    for (view in views) {
      view.enableSave()
    }
    viewCommands.afterApply(command)
  }

  override fun disableSave() {
    val command: ViewCommand<CheckFinesStsView> = DisableSaveCommand()
    viewCommands.beforeApply(command)
    if (hasNotView()) return

    for (view in views) {
      view.disableSave()
    }
    viewCommands.afterApply(command)
  }

  /**
   * showProgress and hideProgress pair the same way as the save toggles: whichever was called last
   * sits last in the queue and wins on replay.
   */
  override fun showProgress() {
    val command: ViewCommand<CheckFinesStsView> = ShowProgressCommand()
    viewCommands.beforeApply(command)
    if (hasNotView()) return

    for (view in views) {
      view.showProgress()
    }
    viewCommands.afterApply(command)
  }

  override fun hideProgress() {
    val command: ViewCommand<CheckFinesStsView> = HideProgressCommand()
    viewCommands.beforeApply(command)
    if (hasNotView()) return

    for (view in views) {
      view.hideProgress()
    }
    viewCommands.afterApply(command)
  }

  /**
   * Clearing does not remove queued error commands; a replay applies error and clear commands in
   * the order each was last called, so error, clear, error ends showing the error.
   */
  override fun clearErrorValue() {
    val command: ViewCommand<CheckFinesStsView> = ClearErrorValueCommand()
    viewCommands.beforeApply(command)
    if (hasNotView()) return

    for (view in views) {
      view.clearErrorValue()
    }
    viewCommands.afterApply(command)
  }

  override fun errorEmptyValue() {
    val command: ViewCommand<CheckFinesStsView> = ErrorEmptyValueCommand()
    viewCommands.beforeApply(command)
    if (hasNotView()) return

    for (view in views) {
      view.errorEmptyValue()
    }
    viewCommands.afterApply(command)
  }

  override fun errorSearchValue() {
    val command: ViewCommand<CheckFinesStsView> = ErrorSearchValueCommand()
    viewCommands.beforeApply(command)
    if (hasNotView()) return

    for (view in views) {
      view.errorSearchValue()
    }
    viewCommands.afterApply(command)
  }

  /**
   * disabledCheck and enabledCheck follow the same last-call-wins ordering on replay.
   */
  override fun disabledCheck() {
    val command: ViewCommand<CheckFinesStsView> = DisabledCheckCommand()
    viewCommands.beforeApply(command)
    if (hasNotView()) return

    for (view in views) {
      view.disabledCheck()
    }
    viewCommands.afterApply(command)
  }

  override fun enabledCheck() {
    val command: ViewCommand<CheckFinesStsView> = EnabledCheckCommand()
    viewCommands.beforeApply(command)
    if (hasNotView()) return

    for (view in views) {
      view.enabledCheck()
    }
    viewCommands.afterApply(command)
  }

  /**
   * The navigation command is removed from the queue once delivered, so a view that attaches later
   * does not navigate again. If no view was attached, it stays queued and runs once on the next
   * attach.
   */
  override fun goToBack() {
    val command: ViewCommand<CheckFinesStsView> = GoToBackCommand()
    viewCommands.beforeApply(command)
    if (hasNotView()) return

    for (view in views) {
      view.goToBack()
    }
    viewCommands.afterApply(command)
  }

  override fun goToInfo() {
    val command: ViewCommand<CheckFinesStsView> = GoToInfoCommand()
    viewCommands.beforeApply(command)
    if (hasNotView()) return

    for (view in views) {
      view.goToInfo()
    }
    viewCommands.afterApply(command)
  }

  override fun goToPrivacyRules() {
    val command: ViewCommand<CheckFinesStsView> = GoToPrivacyRulesCommand()
    viewCommands.beforeApply(command)
    if (hasNotView()) return

    for (view in views) {
      view.goToPrivacyRules()
    }
    viewCommands.afterApply(command)
  }

  override fun goToNext(form: FinesForm) {
    // The command keeps a reference to form until delivery, so the view receives the same
    // instance.
    val command: ViewCommand<CheckFinesStsView> = GoToNextCommand(form)
    viewCommands.beforeApply(command)
    if (hasNotView()) return

    for (view in views) {
      view.goToNext(form)
    }
    viewCommands.afterApply(command)
  }

  /**
   * apply is what a replay calls on a newly attached view. The string is the command's tag, while
   * AddToEndSingleStrategy matches earlier commands by class.
   */
  inner class ErrorSearchValue2Command : ViewCommand<CheckFinesStsView>("errorSearchValue2", AddToEndSingleStrategy::class.java) {
    override fun apply(view: CheckFinesStsView) {
      view.errorSearchValue2()
    }
  }

  inner class ClearBackStackCommand : ViewCommand<CheckFinesStsView>("clearBackStack", AddToEndSingleStrategy::class.java) {
    override fun apply(view: CheckFinesStsView) {
      view.clearBackStack()
    }
  }

  inner class ViewAsAnonymousCommand : ViewCommand<CheckFinesStsView>("viewAsAnonymous", AddToEndSingleStrategy::class.java) {
    override fun apply(view: CheckFinesStsView) {
      view.viewAsAnonymous()
    }
  }

  inner class ViewAsAuthorizedCommand : ViewCommand<CheckFinesStsView>("viewAsAuthorized", AddToEndSingleStrategy::class.java) {
    override fun apply(view: CheckFinesStsView) {
      view.viewAsAuthorized()
    }
  }

  inner class ViewAsEditCommand : ViewCommand<CheckFinesStsView>("viewAsEdit", AddToEndSingleStrategy::class.java) {
    override fun apply(view: CheckFinesStsView) {
      view.viewAsEdit()
    }
  }

  /**
   * Stores the latest name and value so a replay shows them again.
   */
  inner class ShowDocumentCommand(val name: String?, val value: String?) : ViewCommand<CheckFinesStsView>("showDocument", AddToEndSingleStrategy::class.java) {
    override fun apply(view: CheckFinesStsView) {
      view.showDocument(name, value)
    }
  }

  inner class EnableSaveCommand : ViewCommand<CheckFinesStsView>("enableSave", AddToEndSingleStrategy::class.java) {
    override fun apply(view: CheckFinesStsView) {
      view.enableSave()
    }
  }

  inner class DisableSaveCommand : ViewCommand<CheckFinesStsView>("disableSave", AddToEndSingleStrategy::class.java) {
    override fun apply(view: CheckFinesStsView) {
      view.disableSave()
    }
  }

  inner class ShowProgressCommand : ViewCommand<CheckFinesStsView>("showProgress", AddToEndSingleStrategy::class.java) {
    override fun apply(view: CheckFinesStsView) {
      view.showProgress()
    }
  }

  inner class HideProgressCommand : ViewCommand<CheckFinesStsView>("hideProgress", AddToEndSingleStrategy::class.java) {
    override fun apply(view: CheckFinesStsView) {
      view.hideProgress()
    }
  }

  inner class ClearErrorValueCommand : ViewCommand<CheckFinesStsView>("clearErrorValue", AddToEndSingleStrategy::class.java) {
    override fun apply(view: CheckFinesStsView) {
      view.clearErrorValue()
    }
  }

  inner class ErrorEmptyValueCommand : ViewCommand<CheckFinesStsView>("errorEmptyValue", AddToEndSingleStrategy::class.java) {
    override fun apply(view: CheckFinesStsView) {
      view.errorEmptyValue()
    }
  }

  inner class ErrorSearchValueCommand : ViewCommand<CheckFinesStsView>("errorSearchValue", AddToEndSingleStrategy::class.java) {
    override fun apply(view: CheckFinesStsView) {
      view.errorSearchValue()
    }
  }

  inner class DisabledCheckCommand : ViewCommand<CheckFinesStsView>("disabledCheck", AddToEndSingleStrategy::class.java) {
    override fun apply(view: CheckFinesStsView) {
      view.disabledCheck()
    }
  }

  inner class EnabledCheckCommand : ViewCommand<CheckFinesStsView>("enabledCheck", AddToEndSingleStrategy::class.java) {
    override fun apply(view: CheckFinesStsView) {
      view.enabledCheck()
    }
  }

  /**
   * OneExecutionStateStrategy drops this command after it reaches a view, so going back happens
   * once per call.
   */
  inner class GoToBackCommand : ViewCommand<CheckFinesStsView>("goToBack", OneExecutionStateStrategy::class.java) {
    override fun apply(view: CheckFinesStsView) {
      view.goToBack()
    }
  }

  /**
   * Same one-shot delivery as GoToBackCommand.
   */
  inner class GoToInfoCommand : ViewCommand<CheckFinesStsView>("goToInfo", OneExecutionStateStrategy::class.java) {
    override fun apply(view: CheckFinesStsView) {
      view.goToInfo()
    }
  }

  /**
   * Same one-shot delivery as GoToBackCommand.
   */
  inner class GoToPrivacyRulesCommand : ViewCommand<CheckFinesStsView>("goToPrivacyRules", OneExecutionStateStrategy::class.java) {
    override fun apply(view: CheckFinesStsView) {
      view.goToPrivacyRules()
    }
  }

  /**
   * form travels inside the command; a delayed delivery hands the view the instance originally
   * passed to goToNext.
   */
  inner class GoToNextCommand(val form: FinesForm) : ViewCommand<CheckFinesStsView>("goToNext", OneExecutionStateStrategy::class.java) {
    override fun apply(view: CheckFinesStsView) {
      view.goToNext(form)
    }
  }
}
