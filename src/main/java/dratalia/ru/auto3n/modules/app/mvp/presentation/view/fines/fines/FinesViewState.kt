/*
 * Implements FinesView as a Moxy view state that stands between the presenter and any attached
 * views. Every method builds a command object holding its arguments and hands it to
 * viewCommands.beforeApply, where the command's strategy queues, replaces, clears or skips it. The
 * method then calls the same method on each attached view and finally calls afterApply, which lets
 * a strategy such as one-execution remove the command once it has run. When no view is attached,
 * the method returns right after beforeApply. Whatever was queued is then replayed by
 * MvpViewState, through each command's apply, when a view attaches. The inner command classes pair
 * a tag with a strategy class and re-issue the original call in apply.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.fines

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.fines.EDocument
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.fines.EFine
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.FinesForm
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SingleStateStrategy
import moxy.viewstate.strategy.SkipStrategy

/**
 * views is the set of attached views kept by MvpViewState; when several are attached, each one
 * receives the same call. hasNotView is true when that set is empty.
 */
class `FinesView$$State` : MvpViewState<FinesView>(), FinesView {
    /**
     * Show and hide of this error are separate commands, so both can sit in the queue at once, and
     * their order decides what a view attaching later ends up showing.
     */
    override fun hideErrorServiceUnavailable() {
        val command = HideErrorServiceUnavailableCommand()
        // This is the only step that records the command, so it must stay before the hasNotView
        // check. Moving it below the return would lose every call made while no view is attached.
        viewCommands.beforeApply(command)
        // Returning here skips afterApply, so a one-execution command stays queued and runs on the
        // next view to attach; during that replay, apply and then afterApply run for it.
        if (hasNotView()) return
        for (view in views) {
            view.hideErrorServiceUnavailable()
        }
        // For AddToEndSingleStrategy this step does nothing more, so the command stays queued for
        // views that attach later.
        viewCommands.afterApply(command)
    }

    override fun showErrorServiceUnavailable() {
        val command = ShowErrorServiceUnavailableCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showErrorServiceUnavailable()
        }
        viewCommands.afterApply(command)
    }

    /**
     * SingleStateStrategy empties the queue before adding this command. For example, a queued
     * showProgress and showTabs(documents, tag) are both discarded, so a view attaching later
     * receives clearOrder plus only the calls made after it.
     */
    override fun clearOrder() {
        val command = ClearOrderCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.clearOrder()
        }
        viewCommands.afterApply(command)
    }

    /**
     * One-shot. The two strings are captured in PaidWithCorrectCommand, so a run delayed until a
     * view attaches uses the values passed here.
     */
    override fun paidWithCorrect(docName: String, docValue: String) {
        val command = PaidWithCorrectCommand(docName, docValue)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.paidWithCorrect(docName, docValue)
        }
        viewCommands.afterApply(command)
    }

    /**
     * One-shot like paidWithCorrect. The one-execution strategy appends without replacing, so two
     * calls made while detached queue two commands, and both run on the next attached view before
     * each is removed.
     */
    override fun paidWithError() {
        val command = PaidWithErrorCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.paidWithError()
        }
        viewCommands.afterApply(command)
    }

    /**
     * Takes the interface default rather than a one-shot strategy, so it stays queued and runs
     * again on every view that attaches later.
     */
    override fun checkInternetConnection() {
        val command = CheckInternetConnectionCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.checkInternetConnection()
        }
        viewCommands.afterApply(command)
    }

    override fun hideErrorNoInternet() {
        val command = HideErrorNoInternetCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.hideErrorNoInternet()
        }
        viewCommands.afterApply(command)
    }

    /**
     * Queued alongside hideErrorNoInternet; a later show does not remove a queued hide, so both
     * replay in call order.
     */
    override fun showErrorNoInternet() {
        val command = ShowErrorNoInternetCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showErrorNoInternet()
        }
        viewCommands.afterApply(command)
    }

    /**
     * Separate command and class from goToFine although both take a FinesForm, so each is queued
     * and removed on its own.
     */
    override fun PUSHgoToFine(form: FinesForm) {
        val command = PUSHgoToFineCommand(form)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.PUSHgoToFine(form)
        }
        viewCommands.afterApply(command)
    }

    /**
     * A call made while detached queues the back navigation; the next view to attach runs it once,
     * and afterApply then drops it.
     */
    override fun goToBack() {
        val command = GoToBackCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.goToBack()
        }
        viewCommands.afterApply(command)
    }

    override fun goToNewDocument() {
        val command = GoToNewDocumentCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.goToNewDocument()
        }
        viewCommands.afterApply(command)
    }

    override fun goToAuthorization() {
        val command = GoToAuthorizationCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.goToAuthorization()
        }
        viewCommands.afterApply(command)
    }

    override fun goToFine(form: FinesForm) {
        val command = GoToFineCommand(form)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.goToFine(form)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Both lists are held by the command until it runs, so a run delayed until a view attaches
     * passes the lists given here.
     */
    override fun goToHistory(paid: List<EFine>, blocked: List<EFine>) {
        val command = GoToHistoryCommand(paid, blocked)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.goToHistory(paid, blocked)
        }
        viewCommands.afterApply(command)
    }

    /**
     * The list passed here is the one a delayed one-shot run hands to the view, even if the
     * presenter's data changes meanwhile.
     */
    override fun goToPayByFines(list: List<EFine>) {
        val command = GoToPayByFinesCommand(list)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.goToPayByFines(list)
        }
        viewCommands.afterApply(command)
    }

    override fun goToDocuments(documents: List<EDocument>) {
        val command = GoToDocumentsCommand(documents)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.goToDocuments(documents)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Worked order: showProgress, hideProgress, showProgress leaves the queue as hideProgress then
     * showProgress, because the second show replaces the first. A view attaching afterwards
     * therefore ends with progress shown.
     */
    override fun hideProgress() {
        val command = HideProgressCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.hideProgress()
        }
        viewCommands.afterApply(command)
    }

    override fun showProgress() {
        val command = ShowProgressCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showProgress()
        }
        viewCommands.afterApply(command)
    }

    /**
     * A different command from showProgress, so a later hideProgress does not remove it from the
     * queue; both replay in call order.
     */
    override fun showFinesProgress() {
        val command = ShowFinesProgressCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showFinesProgress()
        }
        viewCommands.afterApply(command)
    }

    /**
     * Anonymous and authorized modes are separate commands. After a switch both stay queued, and
     * replay runs them in call order, so the later one wins.
     */
    override fun viewAsAnonymous() {
        val command = ViewAsAnonymousCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.viewAsAnonymous()
        }
        viewCommands.afterApply(command)
    }

    override fun viewAsAuthorized() {
        val command = ViewAsAuthorizedCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.viewAsAuthorized()
        }
        viewCommands.afterApply(command)
    }

    /**
     * Queued like the display toggles, so it runs again for every view that attaches later, not
     * just once.
     */
    override fun dropScenario() {
        val command = DropScenarioCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.dropScenario()
        }
        viewCommands.afterApply(command)
    }

    override fun hideBack() {
        val command = HideBackCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.hideBack()
        }
        viewCommands.afterApply(command)
    }

    override fun showBack() {
        val command = ShowBackCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showBack()
        }
        viewCommands.afterApply(command)
    }

    override fun hideActions() {
        val command = HideActionsCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.hideActions()
        }
        viewCommands.afterApply(command)
    }

    override fun hideTabs() {
        val command = HideTabsCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.hideTabs()
        }
        viewCommands.afterApply(command)
    }

    override fun showTabs() {
        val command = ShowTabsCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showTabs()
        }
        viewCommands.afterApply(command)
    }

    /**
     * Overload of showTabs that carries documents and a tag, backed by its own command class. A
     * later call replaces its earlier queued call, so a view attaching later is built from the
     * latest documents and tag.
     */
    override fun showTabs(documents: List<EDocument>, tag: String) {
        val command = ShowTabs1Command(
            documents,
            tag
        )
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showTabs(documents, tag)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Queued under the default strategy, so the selected tag is restored on views that attach
     * later; the 2 variant below is not.
     */
    override fun selectTabWithoutRefresh(tag: String) {
        val command = SelectTabWithoutRefreshCommand(tag)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.selectTabWithoutRefresh(tag)
        }
        viewCommands.afterApply(command)
    }

    /**
     * SkipStrategy never adds the command to the queue. With no view attached, the return below
     * drops the call for good, and afterApply has nothing to remove.
     */
    override fun selectTabWithoutRefresh2(tag: String) {
        val command = SelectTabWithoutRefresh2Command(tag)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.selectTabWithoutRefresh2(tag)
        }
        viewCommands.afterApply(command)
    }

    override fun hideNoFines() {
        val command = HideNoFinesCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.hideNoFines()
        }
        viewCommands.afterApply(command)
    }

    override fun hideContainer() {
        val command = HideContainerCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.hideContainer()
        }
        viewCommands.afterApply(command)
    }

    override fun showContainer() {
        val command = ShowContainerCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showContainer()
        }
        viewCommands.afterApply(command)
    }

    /**
     * Anonymous and authorized empty states are separate commands; showing one does not drop a
     * queued call of the other, and hideNoFines is a third command.
     */
    override fun showNoFinesAnonymous() {
        val command = ShowNoFinesAnonymousCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showNoFinesAnonymous()
        }
        viewCommands.afterApply(command)
    }

    override fun showNoFinesAuthorized() {
        val command = ShowNoFinesAuthorizedCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showNoFinesAuthorized()
        }
        viewCommands.afterApply(command)
    }

    override fun hideHistory() {
        val command = HideHistoryCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.hideHistory()
        }
        viewCommands.afterApply(command)
    }

    override fun showHistory() {
        val command = ShowHistoryCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showHistory()
        }
        viewCommands.afterApply(command)
    }

    override fun hideNewDocument() {
        val command = HideNewDocumentCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.hideNewDocument()
        }
        viewCommands.afterApply(command)
    }

    override fun showNewDocument() {
        val command = ShowNewDocumentCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showNewDocument()
        }
        viewCommands.afterApply(command)
    }

    override fun hideErrorSomethingWrong() {
        val command = HideErrorSomethingWrongCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.hideErrorSomethingWrong()
        }
        viewCommands.afterApply(command)
    }

    /**
     * Queued like the other error toggles. Example: show, hide, show leaves hide then show queued,
     * so a view attaching later shows the error.
     */
    override fun showErrorSomethingWrong() {
        val command = ShowErrorSomethingWrongCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showErrorSomethingWrong()
        }
        viewCommands.afterApply(command)
    }

    override fun hidePaymentAction() {
        val command = HidePaymentActionCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.hidePaymentAction()
        }
        viewCommands.afterApply(command)
    }

    /**
     * Only the latest name stays queued: showPaymentAction("a") then showPaymentAction("b")
     * replays just "b". hidePaymentAction is a separate command, so a later show does not drop a
     * queued hide.
     */
    override fun showPaymentAction(name: String) {
        val command = ShowPaymentActionCommand(name)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showPaymentAction(name)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Only one call of this method is kept, whatever its type. Calling it for two different types
     * while detached leaves only the second type and list to replay.
     */
    override fun showFinesAsListAnonymous(type: EFine.Type, list: List<EFine>) {
        val command = ShowFinesAsListAnonymousCommand(type, list)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showFinesAsListAnonymous(type, list)
        }
        viewCommands.afterApply(command)
    }

    override fun showFinesAsListAuthorized(type: EFine.Type, list: List<EFine>) {
        val command = ShowFinesAsListAuthorizedCommand(type, list)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showFinesAsListAuthorized(type, list)
        }
        viewCommands.afterApply(command)
    }

    /**
     * updateAllSelect and updateSelectAllFines are separate commands, and each keeps only its own
     * latest flag in the queue.
     */
    override fun updateAllSelect(selected: Boolean) {
        val command = UpdateAllSelectCommand(selected)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.updateAllSelect(selected)
        }
        viewCommands.afterApply(command)
    }

    override fun updateSelectAllFines(selected: Boolean) {
        val command = UpdateSelectAllFinesCommand(selected)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.updateSelectAllFines(selected)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Only one per-fine update stays in the queue. Selecting fine A and then fine B while detached
     * replays just B's update.
     */
    override fun updateSelectByFine(fine: EFine, selected: Boolean) {
        val command = UpdateSelectByFineCommand(
            fine,
            selected
        )
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.updateSelectByFine(fine, selected)
        }
        viewCommands.afterApply(command)
    }

    /**
     * One-shot. It runs on the attached views, or once on the next view to attach, and is then
     * removed.
     */
    override fun showErrorPayment() {
        val command = ShowErrorPaymentCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showErrorPayment()
        }
        viewCommands.afterApply(command)
    }

    override fun showMessagePayment() {
        val command = ShowMessagePaymentCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showMessagePayment()
        }
        viewCommands.afterApply(command)
    }

    /**
     * viewCommands consults the strategy class passed here, not the annotation in FinesView, so
     * changing a method's strategy means changing it in both places.
     */
    inner class HideErrorServiceUnavailableCommand : ViewCommand<FinesView>(
        "hideErrorServiceUnavailable",
        AddToEndSingleStrategy::class.java
    ) {
        /**
         * Replay calls apply on a newly attached view, re-issuing the call with no arguments.
         */
        override fun apply(view: FinesView) {
            view.hideErrorServiceUnavailable()
        }
    }

    inner class ShowErrorServiceUnavailableCommand : ViewCommand<FinesView>(
        "showErrorServiceUnavailable",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: FinesView) {
            view.showErrorServiceUnavailable()
        }
    }

    /**
     * SingleStateStrategy here is what empties the queue when clearOrder is called.
     */
    inner class ClearOrderCommand : ViewCommand<FinesView>(
        "clearOrder",
        SingleStateStrategy::class.java
    ) {
        override fun apply(view: FinesView) {
            view.clearOrder()
        }
    }

    /**
     * OneExecutionStateStrategy's afterApply removes this instance after it has run, whether it
     * ran on the direct path or during replay.
     */
    inner class PaidWithCorrectCommand(
        val docName: String,
        val docValue: String
    ) : ViewCommand<FinesView>(
        "paidWithCorrect",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: FinesView) {
            view.paidWithCorrect(docName, docValue)
        }
    }

    inner class PaidWithErrorCommand : ViewCommand<FinesView>(
        "paidWithError",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: FinesView) {
            view.paidWithError()
        }
    }

    /**
     * AddToEndSingleStrategy matches the interface default, so each attaching view runs the
     * connection check again.
     */
    inner class CheckInternetConnectionCommand : ViewCommand<FinesView>(
        "checkInternetConnection",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: FinesView) {
            view.checkInternetConnection()
        }
    }

    inner class HideErrorNoInternetCommand : ViewCommand<FinesView>(
        "hideErrorNoInternet",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: FinesView) {
            view.hideErrorNoInternet()
        }
    }

    inner class ShowErrorNoInternetCommand : ViewCommand<FinesView>(
        "showErrorNoInternet",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: FinesView) {
            view.showErrorNoInternet()
        }
    }

    /**
     * Carries the form for a single run and is removed after that run, independently of
     * GoToFineCommand.
     */
    inner class PUSHgoToFineCommand(
        val form: FinesForm
    ) : ViewCommand<FinesView>(
        "PUSHgoToFine",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: FinesView) {
            view.PUSHgoToFine(form)
        }
    }

    inner class GoToBackCommand : ViewCommand<FinesView>(
        "goToBack",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: FinesView) {
            view.goToBack()
        }
    }

    inner class GoToNewDocumentCommand : ViewCommand<FinesView>(
        "goToNewDocument",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: FinesView) {
            view.goToNewDocument()
        }
    }

    inner class GoToAuthorizationCommand : ViewCommand<FinesView>(
        "goToAuthorization",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: FinesView) {
            view.goToAuthorization()
        }
    }

    inner class GoToFineCommand(
        val form: FinesForm
    ) : ViewCommand<FinesView>(
        "goToFine",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: FinesView) {
            view.goToFine(form)
        }
    }

    /**
     * apply passes paid and blocked in the same order as goToHistory's parameters; swapping them
     * here would hand the view the wrong lists.
     */
    inner class GoToHistoryCommand(
        val paid: List<EFine>,
        val blocked: List<EFine>
    ) : ViewCommand<FinesView>(
        "goToHistory",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: FinesView) {
            view.goToHistory(paid, blocked)
        }
    }

    inner class GoToPayByFinesCommand(
        val list: List<EFine>
    ) : ViewCommand<FinesView>(
        "goToPayByFines",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: FinesView) {
            view.goToPayByFines(list)
        }
    }

    /**
     * Holds the document list until its single run, then is dropped from the queue.
     */
    inner class GoToDocumentsCommand(
        val documents: List<EDocument>
    ) : ViewCommand<FinesView>(
        "goToDocuments",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: FinesView) {
            view.goToDocuments(documents)
        }
    }

    /**
     * Kept once in the queue; a new hideProgress replaces the earlier one and moves to the end.
     */
    inner class HideProgressCommand : ViewCommand<FinesView>(
        "hideProgress",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: FinesView) {
            view.hideProgress()
        }
    }

    inner class ShowProgressCommand : ViewCommand<FinesView>(
        "showProgress",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: FinesView) {
            view.showProgress()
        }
    }

    /**
     * Its own class, so hideProgress and showProgress never remove it from the queue.
     */
    inner class ShowFinesProgressCommand : ViewCommand<FinesView>(
        "showFinesProgress",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: FinesView) {
            view.showFinesProgress()
        }
    }

    inner class ViewAsAnonymousCommand : ViewCommand<FinesView>(
        "viewAsAnonymous",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: FinesView) {
            view.viewAsAnonymous()
        }
    }

    inner class ViewAsAuthorizedCommand : ViewCommand<FinesView>(
        "viewAsAuthorized",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: FinesView) {
            view.viewAsAuthorized()
        }
    }

    inner class DropScenarioCommand : ViewCommand<FinesView>(
        "dropScenario",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: FinesView) {
            view.dropScenario()
        }
    }

    inner class HideBackCommand : ViewCommand<FinesView>(
        "hideBack",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: FinesView) {
            view.hideBack()
        }
    }

    inner class ShowBackCommand : ViewCommand<FinesView>(
        "showBack",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: FinesView) {
            view.showBack()
        }
    }

    inner class HideActionsCommand : ViewCommand<FinesView>(
        "hideActions",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: FinesView) {
            view.hideActions()
        }
    }

    inner class HideTabsCommand : ViewCommand<FinesView>(
        "hideTabs",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: FinesView) {
            view.hideTabs()
        }
    }

    /**
     * Uses the same tag string "showTabs" as ShowTabs1Command, but the two are separate classes,
     * and this one takes no arguments.
     */
    inner class ShowTabsCommand : ViewCommand<FinesView>(
        "showTabs",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: FinesView) {
            view.showTabs()
        }
    }

    /**
     * tag is private while documents is public, so code outside this class can read only the
     * documents from a queued instance.
     */
    inner class ShowTabs1Command(
        val documents: List<EDocument>,
        private val tag: String
    ) : ViewCommand<FinesView>(
        "showTabs",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: FinesView) {
            view.showTabs(documents, tag)
        }
    }

    /**
     * The tag is held until replay, so a view that attaches later selects the tag given in the
     * last call.
     */
    inner class SelectTabWithoutRefreshCommand(
        private val tag: String
    ) : ViewCommand<FinesView>(
        "selectTabWithoutRefresh",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: FinesView) {
            view.selectTabWithoutRefresh(tag)
        }
    }

    /**
     * Never stored in the queue, so replay does not reach this apply; the direct loop in
     * selectTabWithoutRefresh2 is what reaches attached views.
     */
    inner class SelectTabWithoutRefresh2Command(
        private val tag: String
    ) : ViewCommand<FinesView>(
        "selectTabWithoutRefresh2",
        SkipStrategy::class.java
    ) {
        override fun apply(view: FinesView) {
            view.selectTabWithoutRefresh2(tag)
        }
    }

    inner class HideNoFinesCommand : ViewCommand<FinesView>(
        "hideNoFines",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: FinesView) {
            view.hideNoFines()
        }
    }

    inner class HideContainerCommand : ViewCommand<FinesView>(
        "hideContainer",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: FinesView) {
            view.hideContainer()
        }
    }

    inner class ShowContainerCommand : ViewCommand<FinesView>(
        "showContainer",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: FinesView) {
            view.showContainer()
        }
    }

    inner class ShowNoFinesAnonymousCommand : ViewCommand<FinesView>(
        "showNoFinesAnonymous",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: FinesView) {
            view.showNoFinesAnonymous()
        }
    }

    inner class ShowNoFinesAuthorizedCommand : ViewCommand<FinesView>(
        "showNoFinesAuthorized",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: FinesView) {
            view.showNoFinesAuthorized()
        }
    }

    inner class HideHistoryCommand : ViewCommand<FinesView>(
        "hideHistory",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: FinesView) {
            view.hideHistory()
        }
    }

    inner class ShowHistoryCommand : ViewCommand<FinesView>(
        "showHistory",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: FinesView) {
            view.showHistory()
        }
    }

    inner class HideNewDocumentCommand : ViewCommand<FinesView>(
        "hideNewDocument",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: FinesView) {
            view.hideNewDocument()
        }
    }

    inner class ShowNewDocumentCommand : ViewCommand<FinesView>(
        "showNewDocument",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: FinesView) {
            view.showNewDocument()
        }
    }

    inner class HideErrorSomethingWrongCommand : ViewCommand<FinesView>(
        "hideErrorSomethingWrong",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: FinesView) {
            view.hideErrorSomethingWrong()
        }
    }

    inner class ShowErrorSomethingWrongCommand : ViewCommand<FinesView>(
        "showErrorSomethingWrong",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: FinesView) {
            view.showErrorSomethingWrong()
        }
    }

    inner class HidePaymentActionCommand : ViewCommand<FinesView>(
        "hidePaymentAction",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: FinesView) {
            view.hidePaymentAction()
        }
    }

    /**
     * Holds the name so replay shows the same label that was passed in the latest call.
     */
    inner class ShowPaymentActionCommand(
        val name: String
    ) : ViewCommand<FinesView>(
        "showPaymentAction",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: FinesView) {
            view.showPaymentAction(name)
        }
    }

    /**
     * type and list travel together, so a view attaching later gets each list with the type it was
     * sent with.
     */
    inner class ShowFinesAsListAnonymousCommand(
        val type: EFine.Type,
        val list: List<EFine>
    ) : ViewCommand<FinesView>(
        "showFinesAsListAnonymous",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: FinesView) {
            view.showFinesAsListAnonymous(type, list)
        }
    }

    /**
     * Same handling as the anonymous variant, but its own class, so both list variants can be
     * queued at once.
     */
    inner class ShowFinesAsListAuthorizedCommand(
        val type: EFine.Type,
        val list: List<EFine>
    ) : ViewCommand<FinesView>(
        "showFinesAsListAuthorized",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: FinesView) {
            view.showFinesAsListAuthorized(type, list)
        }
    }

    inner class UpdateAllSelectCommand(
        val selected: Boolean
    ) : ViewCommand<FinesView>(
        "updateAllSelect",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: FinesView) {
            view.updateAllSelect(selected)
        }
    }

    /**
     * Distinct from UpdateAllSelectCommand although it also holds one flag; each class keeps its
     * own latest value.
     */
    inner class UpdateSelectAllFinesCommand(
        val selected: Boolean
    ) : ViewCommand<FinesView>(
        "updateSelectAllFines",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: FinesView) {
            view.updateSelectAllFines(selected)
        }
    }

    /**
     * Holds one fine and its flag, and a newer instance of this class replaces it in the queue.
     */
    inner class UpdateSelectByFineCommand(
        val fine: EFine,
        val selected: Boolean
    ) : ViewCommand<FinesView>(
        "updateSelectByFine",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: FinesView) {
            view.updateSelectByFine(fine, selected)
        }
    }

    /**
     * One-shot; removed after its single run on the direct path or during replay.
     */
    inner class ShowErrorPaymentCommand : ViewCommand<FinesView>(
        "showErrorPayment",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: FinesView) {
            view.showErrorPayment()
        }
    }

    /**
     * One-shot like ShowErrorPaymentCommand. Calls made while detached each queue their own
     * instance, and all of them run once on the next attached view.
     */
    inner class ShowMessagePaymentCommand : ViewCommand<FinesView>(
        "showMessagePayment",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: FinesView) {
            view.showMessagePayment()
        }
    }
}
