/*
 * Stands between the presenter and any attached FinesHistoryView. Each call is wrapped in a
 * command object, recorded in viewCommands according to its strategy, and then forwarded to every
 * attached view. When no view is attached, the method returns after recording, so the command
 * waits to be applied on the next attach. The inner command classes carry the arguments and the
 * strategy class that decides whether a command is kept for replay or dropped after running once.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.history

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.fines.EFine
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.FinesForm
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `FinesHistoryView$$State` : MvpViewState<FinesHistoryView>(), FinesHistoryView {
  override fun goToBack() {
    GoToBackCommand().let { cmd ->
      viewCommands.beforeApply(cmd)
      // beforeApply has already queued the command, so returning here defers it until a view
      // attaches instead of losing it.
      if (hasNotView()) {
        return
      }
      for (view in views) {
        view.goToBack()
      }
      // afterApply lets the strategy drop a one-shot command once the views have run it, so
      // navigation is not replayed.
      viewCommands.afterApply(cmd)
    }
  }

  override fun goToFine(form: FinesForm) {
    GoToFineCommand(form).let { cmd ->
      viewCommands.beforeApply(cmd)
      if (hasNotView()) {
        return
      }
      for (view in views) {
        view.goToFine(form)
      }
      viewCommands.afterApply(cmd)
    }
  }

  override fun goToDocuments(form: FinesForm) {
    GoToDocumentsCommand(form).let { cmd ->
      viewCommands.beforeApply(cmd)
      if (hasNotView()) {
        return
      }
      for (view in views) {
        view.goToDocuments(form)
      }
      viewCommands.afterApply(cmd)
    }
  }

  override fun showHistory(paid: List<EFine>, blocked: List<EFine>) {
    ShowHistoryCommand(paid, blocked).let { cmd ->
      viewCommands.beforeApply(cmd)
      if (hasNotView()) {
        return
      }
      for (view in views) {
        view.showHistory(paid, blocked)
      }
      viewCommands.afterApply(cmd)
    }
  }

  inner class GoToBackCommand : ViewCommand<FinesHistoryView>("goToBack", OneExecutionStateStrategy::class.java) {
    override fun apply(view: FinesHistoryView) {
      view.goToBack()
    }
  }

  inner class GoToFineCommand(val form: FinesForm) : ViewCommand<FinesHistoryView>("goToFine", OneExecutionStateStrategy::class.java) {
    override fun apply(view: FinesHistoryView) {
      view.goToFine(form)
    }
  }

  inner class GoToDocumentsCommand(val form: FinesForm) : ViewCommand<FinesHistoryView>("goToDocuments", OneExecutionStateStrategy::class.java) {
    override fun apply(view: FinesHistoryView) {
      view.goToDocuments(form)
    }
  }

  /**
   * Holds both lists; under AddToEndSingleStrategy a new ShowHistoryCommand replaces the previous
   * one, so only the latest history is replayed.
   */
  inner class ShowHistoryCommand(val paid: List<EFine>, val blocked: List<EFine>) : ViewCommand<FinesHistoryView>("showHistory", AddToEndSingleStrategy::class.java) {
    override fun apply(view: FinesHistoryView) {
      view.showHistory(paid, blocked)
    }
  }
}
