/*
 * Records every call made on a FinesPaymentPrepareView and delivers it both to views attached now
 * and to views attached later. Each interface method wraps its arguments in a nested command,
 * passes it to the shared viewCommands queue through beforeApply, forwards the call straight to
 * every attached view, then calls afterApply. The strategy on each command decides what stays in
 * the queue: AddToEndSingleStrategy keeps only the newest command of that class, while
 * OneExecutionStateStrategy drops a navigation command once it has been delivered. The order
 * beforeApply, forward, afterApply must be kept, because a call that is forwarded but never queued
 * would be lost when a view reattaches.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.prep

import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.FinesForm
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * The views and viewCommands it uses are inherited from MvpViewState, so the attached views and
 * the queue are shared by every method below.
 */
class `FinesPaymentPrepareView$$State` : MvpViewState<FinesPaymentPrepareView>(), FinesPaymentPrepareView {

    override fun removeNameError() {
        val command = RemoveNameErrorCommand()
        // The command is queued before the no-view check, so it is kept even when nothing is
        // attached, and the first view to attach receives it from the queue.
        viewCommands.beforeApply(command)

        // With no views attached there is nobody to forward to, and afterApply is skipped, so the
        // command simply waits in the queue.
        if (hasNotView()) {
            return
        }

        views.forEach { it.removeNameError() }

        // afterApply runs only after a real delivery; here the strategy is AddToEndSingleStrategy,
        // so the command stays queued for later replay.
        viewCommands.afterApply(command)
    }

    override fun removeLastNameError() {
        val command = RemoveLastNameErrorCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.removeLastNameError() }

        viewCommands.afterApply(command)
    }

    override fun removeMiddleNameError() {
        val command = RemoveMiddleNameErrorCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.removeMiddleNameError() }

        viewCommands.afterApply(command)
    }

    override fun hideErrorServiceUnavailable() {
        val command = HideErrorServiceUnavailableCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.hideErrorServiceUnavailable() }

        viewCommands.afterApply(command)
    }

    /**
     * Show and hide use different command classes, so the queue can hold one of each, and replay
     * runs them in queue order. For example, show, then hide, then show gives [Show] → [Show,
     * Hide] → [Hide, Show], because the second show removes the first and is appended at the end,
     * so a new view ends up with the error shown.
     */
    override fun showErrorServiceUnavailable() {
        val command = ShowErrorServiceUnavailableCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.showErrorServiceUnavailable() }

        viewCommands.afterApply(command)
    }

    /**
     * The empty, not-Cyrillic and remove commands for the same field are separate classes, so all
     * three can be queued at once, and the last one queued decides the field's error state after
     * replay.
     */
    override fun errorEmptyName() {
        val command = ErrorEmptyNameCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.errorEmptyName() }

        viewCommands.afterApply(command)
    }

    override fun errorEmptyLastName() {
        val command = ErrorEmptyLastNameCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.errorEmptyLastName() }

        viewCommands.afterApply(command)
    }

    override fun errorEmptyMiddleName() {
        val command = ErrorEmptyMiddleNameCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.errorEmptyMiddleName() }

        viewCommands.afterApply(command)
    }

    override fun errorNotCyrillicName() {
        val command = ErrorNotCyrillicNameCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.errorNotCyrillicName() }

        viewCommands.afterApply(command)
    }

    override fun errorNotCyrillicLastName() {
        val command = ErrorNotCyrillicLastNameCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.errorNotCyrillicLastName() }

        viewCommands.afterApply(command)
    }

    override fun errorNotCyrillicMiddleName() {
        val command = ErrorNotCyrillicMiddleNameCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.errorNotCyrillicMiddleName() }

        viewCommands.afterApply(command)
    }

    /**
     * goToBack uses OneExecutionStateStrategy. afterApply removes the command once it has been
     * delivered, so a reattached view does not navigate again, while a call made with no view
     * stays queued until the first view takes it.
     */
    override fun goToBack() {
        val command = GoToBackCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.goToBack() }

        viewCommands.afterApply(command)
    }

    override fun goToContinue(form: FinesForm) {
        // The command holds the form reference given by the caller, so a delayed delivery passes
        // that same object to the view.
        val command = GoToContinueCommand(form)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.goToContinue(form) }

        viewCommands.afterApply(command)
    }

    /**
     * This works like goToBack: it runs once per call and is dropped from the queue after it has
     * reached a view.
     */
    override fun goToPublicRules() {
        val command = GoToPublicRulesCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.goToPublicRules() }

        viewCommands.afterApply(command)
    }

    override fun hideProgress() {
        val command = HideProgressCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.hideProgress() }

        viewCommands.afterApply(command)
    }

    /**
     * Progress shown and hidden form another pair of classes. The newest of each stays queued, and
     * their relative order decides whether a reattached view shows the spinner.
     */
    override fun showProgress() {
        val command = ShowProgressCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.showProgress() }

        viewCommands.afterApply(command)
    }

    override fun hideContinue() {
        val command = HideContinueCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.hideContinue() }

        viewCommands.afterApply(command)
    }

    /**
     * hide, enable and disable continue are three distinct classes, so up to three are kept. For
     * example, disable then enable gives [Disable, Enable], and a replayed view ends enabled.
     */
    override fun enableContinue() {
        val command = EnableContinueCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.enableContinue() }

        viewCommands.afterApply(command)
    }

    override fun disableContinue() {
        val command = DisableContinueCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.disableContinue() }

        viewCommands.afterApply(command)
    }

    /**
     * Only the newest sum survives: showSum("100") then showSum("120") leaves a single
     * ShowSumCommand("120") in the queue, so a reattached view shows "120".
     */
    override fun showSum(sum: String) {
        val command = ShowSumCommand(sum)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.showSum(sum) }

        viewCommands.afterApply(command)
    }

    /**
     * showAmount and showCommission replace their own earlier values in the same way, each
     * independent of showSum.
     */
    override fun showAmount(amount: String) {
        val command = ShowAmountCommand(amount)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.showAmount(amount) }

        viewCommands.afterApply(command)
    }

    override fun showCommission(commission: String) {
        val command = ShowCommissionCommand(commission)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.showCommission(commission) }

        viewCommands.afterApply(command)
    }

    /**
     * The name fields follow the same rule: each field keeps only its latest text for replay,
     * separate from its error commands.
     */
    override fun showName(name: String) {
        val command = ShowNameCommand(name)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.showName(name) }

        viewCommands.afterApply(command)
    }

    override fun showLastName(lastName: String) {
        val command = ShowLastNameCommand(lastName)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.showLastName(lastName) }

        viewCommands.afterApply(command)
    }

    override fun showMiddleName(middleName: String) {
        val command = ShowMiddleNameCommand(middleName)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.showMiddleName(middleName) }

        viewCommands.afterApply(command)
    }

    /**
     * Each command pairs a method tag with the strategy class the queue applies to it. apply is
     * not used by the forwarding loops above, which call views directly; the queue calls it when
     * replaying to a newly attached view.
     */
    inner class RemoveNameErrorCommand : ViewCommand<FinesPaymentPrepareView>(
        "removeNameError", AddToEndSingleStrategy::class.java) {

        override fun apply(view: FinesPaymentPrepareView) {
            view.removeNameError()
        }
    }

    inner class RemoveLastNameErrorCommand : ViewCommand<FinesPaymentPrepareView>(
        "removeLastNameError", AddToEndSingleStrategy::class.java) {

        override fun apply(view: FinesPaymentPrepareView) {
            view.removeLastNameError()
        }
    }

    inner class RemoveMiddleNameErrorCommand : ViewCommand<FinesPaymentPrepareView>(
        "removeMiddleNameError", AddToEndSingleStrategy::class.java) {

        override fun apply(view: FinesPaymentPrepareView) {
            view.removeMiddleNameError()
        }
    }

    inner class HideErrorServiceUnavailableCommand : ViewCommand<FinesPaymentPrepareView>(
        "hideErrorServiceUnavailable", AddToEndSingleStrategy::class.java) {

        override fun apply(view: FinesPaymentPrepareView) {
            view.hideErrorServiceUnavailable()
        }
    }

    inner class ShowErrorServiceUnavailableCommand : ViewCommand<FinesPaymentPrepareView>(
        "showErrorServiceUnavailable", AddToEndSingleStrategy::class.java) {

        override fun apply(view: FinesPaymentPrepareView) {
            view.showErrorServiceUnavailable()
        }
    }

    inner class ErrorEmptyNameCommand : ViewCommand<FinesPaymentPrepareView>(
        "errorEmptyName", AddToEndSingleStrategy::class.java) {

        override fun apply(view: FinesPaymentPrepareView) {
            view.errorEmptyName()
        }
    }

    inner class ErrorEmptyLastNameCommand : ViewCommand<FinesPaymentPrepareView>(
        "errorEmptyLastName", AddToEndSingleStrategy::class.java) {

        override fun apply(view: FinesPaymentPrepareView) {
            view.errorEmptyLastName()
        }
    }

    inner class ErrorEmptyMiddleNameCommand : ViewCommand<FinesPaymentPrepareView>(
        "errorEmptyMiddleName", AddToEndSingleStrategy::class.java) {

        override fun apply(view: FinesPaymentPrepareView) {
            view.errorEmptyMiddleName()
        }
    }

    inner class ErrorNotCyrillicNameCommand : ViewCommand<FinesPaymentPrepareView>(
        "errorNotCyrillicName", AddToEndSingleStrategy::class.java) {

        override fun apply(view: FinesPaymentPrepareView) {
            view.errorNotCyrillicName()
        }
    }

    inner class ErrorNotCyrillicLastNameCommand : ViewCommand<FinesPaymentPrepareView>(
        "errorNotCyrillicLastName", AddToEndSingleStrategy::class.java) {

        override fun apply(view: FinesPaymentPrepareView) {
            view.errorNotCyrillicLastName()
        }
    }

    inner class ErrorNotCyrillicMiddleNameCommand : ViewCommand<FinesPaymentPrepareView>(
        "errorNotCyrillicMiddleName", AddToEndSingleStrategy::class.java) {

        override fun apply(view: FinesPaymentPrepareView) {
            view.errorNotCyrillicMiddleName()
        }
    }

    /**
     * The one-shot strategy here means the queue removes this command after it has run on a view,
     * unlike the field and progress commands.
     */
    inner class GoToBackCommand : ViewCommand<FinesPaymentPrepareView>(
        "goToBack", OneExecutionStateStrategy::class.java) {

        override fun apply(view: FinesPaymentPrepareView) {
            view.goToBack()
        }
    }

    /**
     * form is stored as a property, so the navigation can still be replayed with its argument when
     * delivery is delayed.
     */
    inner class GoToContinueCommand(val form: FinesForm) : ViewCommand<FinesPaymentPrepareView>(
        "goToContinue", OneExecutionStateStrategy::class.java) {

        override fun apply(view: FinesPaymentPrepareView) {
            view.goToContinue(form)
        }
    }

    inner class GoToPublicRulesCommand : ViewCommand<FinesPaymentPrepareView>(
        "goToPublicRules", OneExecutionStateStrategy::class.java) {

        override fun apply(view: FinesPaymentPrepareView) {
            view.goToPublicRules()
        }
    }

    inner class HideProgressCommand : ViewCommand<FinesPaymentPrepareView>(
        "hideProgress", AddToEndSingleStrategy::class.java) {

        override fun apply(view: FinesPaymentPrepareView) {
            view.hideProgress()
        }
    }

    inner class ShowProgressCommand : ViewCommand<FinesPaymentPrepareView>(
        "showProgress", AddToEndSingleStrategy::class.java) {

        override fun apply(view: FinesPaymentPrepareView) {
            view.showProgress()
        }
    }

    inner class HideContinueCommand : ViewCommand<FinesPaymentPrepareView>(
        "hideContinue", AddToEndSingleStrategy::class.java) {

        override fun apply(view: FinesPaymentPrepareView) {
            view.hideContinue()
        }
    }

    inner class EnableContinueCommand : ViewCommand<FinesPaymentPrepareView>(
        "enableContinue", AddToEndSingleStrategy::class.java) {

        override fun apply(view: FinesPaymentPrepareView) {
            view.enableContinue()
        }
    }

    inner class DisableContinueCommand : ViewCommand<FinesPaymentPrepareView>(
        "disableContinue", AddToEndSingleStrategy::class.java) {

        override fun apply(view: FinesPaymentPrepareView) {
            view.disableContinue()
        }
    }

    /**
     * sum is kept on the command, so a replay shows the value from the latest call rather than
     * reading current presenter state.
     */
    inner class ShowSumCommand(val sum: String) : ViewCommand<FinesPaymentPrepareView>(
        "showSum", AddToEndSingleStrategy::class.java) {

        override fun apply(view: FinesPaymentPrepareView) {
            view.showSum(sum)
        }
    }

    inner class ShowAmountCommand(val amount: String) : ViewCommand<FinesPaymentPrepareView>(
        "showAmount", AddToEndSingleStrategy::class.java) {

        override fun apply(view: FinesPaymentPrepareView) {
            view.showAmount(amount)
        }
    }

    inner class ShowCommissionCommand(val commission: String) : ViewCommand<FinesPaymentPrepareView>(
        "showCommission", AddToEndSingleStrategy::class.java) {

        override fun apply(view: FinesPaymentPrepareView) {
            view.showCommission(commission)
        }
    }

    inner class ShowNameCommand(val name: String) : ViewCommand<FinesPaymentPrepareView>(
        "showName", AddToEndSingleStrategy::class.java) {

        override fun apply(view: FinesPaymentPrepareView) {
            view.showName(name)
        }
    }

    inner class ShowLastNameCommand(val lastName: String) : ViewCommand<FinesPaymentPrepareView>(
        "showLastName", AddToEndSingleStrategy::class.java) {

        override fun apply(view: FinesPaymentPrepareView) {
            view.showLastName(lastName)
        }
    }

    /**
     * The last of the replayable field commands; like the others, only the newest instance of this
     * class stays queued.
     */
    inner class ShowMiddleNameCommand(val middleName: String) : ViewCommand<FinesPaymentPrepareView>(
        "showMiddleName", AddToEndSingleStrategy::class.java) {

        override fun apply(view: FinesPaymentPrepareView) {
            view.showMiddleName(middleName)
        }
    }

}
