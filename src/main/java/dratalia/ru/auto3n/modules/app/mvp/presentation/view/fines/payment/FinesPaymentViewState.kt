/*
 * Sits between the presenter and the attached FinesPaymentView instances and records each call as
 * a command, so it can be replayed to views that attach later. Every method follows the same
 * order: build the command, let its strategy queue it in beforeApply, stop if no view is attached,
 * otherwise run the call on each view, then let the strategy clean up in afterApply. Calls made
 * while no view is attached stay queued under their strategy's rules and are applied when a view
 * attaches.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.payment

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `FinesPaymentView$$State` : MvpViewState<FinesPaymentView>(), FinesPaymentView {

    override fun hideProgress() {
        val hideProgressCommand =
            HideProgressCommand()
        viewCommands.beforeApply(hideProgressCommand)
        // With no view attached, the command stays queued and afterApply is skipped, so even
        // one-shot commands wait for the next view instead of being lost.
        if (hasNotView()) return
        for (view in views) {
            view.hideProgress()
        }
        viewCommands.afterApply(hideProgressCommand)
    }

    override fun showProgress() {
        val showProgressCommand =
            ShowProgressCommand()
        viewCommands.beforeApply(showProgressCommand)
        if (hasNotView()) return
        for (view in views) {
            view.showProgress()
        }
        viewCommands.afterApply(showProgressCommand)
    }

    override fun start(url: String) {
        val startCommand =
            StartCommand(url)
        viewCommands.beforeApply(startCommand)
        if (hasNotView()) return
        for (view in views) {
            view.start(url)
        }
        viewCommands.afterApply(startCommand)
    }

    override fun goToBack() {
        val goToBackCommand =
            GoToBackCommand()
        viewCommands.beforeApply(goToBackCommand)
        if (hasNotView()) return
        for (view in views) {
            view.goToBack()
        }
        // OneExecutionStateStrategy removes the command here, so a view that attaches later does
        // not pop the back stack a second time.
        viewCommands.afterApply(goToBackCommand)
    }

    override fun dropToTables() {
        val dropToTablesCommand =
            DropToTablesCommand()
        viewCommands.beforeApply(dropToTablesCommand)
        if (hasNotView()) return
        for (view in views) {
            view.dropToTables()
        }
        viewCommands.afterApply(dropToTablesCommand)
    }

    override fun openPdfFile(url: String) {
        val openPdfFileCommand =
            OpenPdfFileCommand(url)
        viewCommands.beforeApply(openPdfFileCommand)
        if (hasNotView()) return
        for (view in views) {
            view.openPdfFile(url)
        }
        viewCommands.afterApply(openPdfFileCommand)
    }

    /**
     * AddToEndSingleStrategy replaces an earlier queued command of the same kind. After show,
     * hide, show the queue ends as hide then show, so a newly attached view ends with the progress
     * visible.
     */
    inner class HideProgressCommand :
        ViewCommand<FinesPaymentView>(
            "hideProgress",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(view: FinesPaymentView) {
            view.hideProgress()
        }
    }

    inner class ShowProgressCommand :
        ViewCommand<FinesPaymentView>(
            "showProgress",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(view: FinesPaymentView) {
            view.showProgress()
        }
    }

    /**
     * Keeps the URL so that a view attaching later is asked to load the most recent URL again.
     */
    inner class StartCommand(val url: String) :
        ViewCommand<FinesPaymentView>(
            "start",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(view: FinesPaymentView) {
            view.start(url)
        }
    }

    inner class GoToBackCommand :
        ViewCommand<FinesPaymentView>(
            "goToBack",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: FinesPaymentView) {
            view.goToBack()
        }
    }

    inner class DropToTablesCommand :
        ViewCommand<FinesPaymentView>(
            "dropToTables",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: FinesPaymentView) {
            view.dropToTables()
        }
    }

    inner class OpenPdfFileCommand(val url: String) :
        ViewCommand<FinesPaymentView>(
            "openPdfFile",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: FinesPaymentView) {
            view.openPdfFile(url)
        }
    }
}
