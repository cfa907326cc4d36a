/*
 * Stands between a presenter and any attached FinesPaymentsView. Each interface call is wrapped in
 * a command object, recorded through Moxy's viewCommands queue, then forwarded to every view in
 * views. Moxy replays the queued commands when a view attaches, so a view that arrives later still
 * receives the recorded state. Each command's strategy decides what stays queued:
 * AddToEndSingleStrategy commands replace an earlier command of the same kind and remain for
 * replay, while OneExecutionStateStrategy commands are dropped after they run once. Each command's
 * tag string matches the method it forwards to.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.payments

import android.net.Uri
import java.io.File
import java.io.InputStream
import java.util.ArrayList
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `FinesPaymentsView$$State`: MvpViewState<FinesPaymentsView>(), FinesPaymentsView {
    /**
     * beforeApply runs before the no-view check, so the command is queued even when nothing is
     * attached. For this one-shot command, the early return also skips afterApply, which keeps the
     * error pending until a view attaches and receives it once.
     */
    override fun errorCantOpenPdfFile() {
        val command = ErrorCantOpenPdfFileCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        // views may hold more than one view, and each one gets the same call.
        for(v in views) {
            v.errorCantOpenPdfFile()
        }
        // For a one-shot strategy, this is where the delivered command leaves the queue.
        viewCommands.afterApply(command)
    }
    /**
     * Hide and show progress are distinct command kinds, so both can sit in the queue. If
     * showProgress and then hideProgress are called while no view is attached, replay applies show
     * and then hide, which leaves the progress hidden.
     */
    override fun hideProgress() {
        val command = HideProgressCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for(v in views) {
            v.hideProgress()
        }
        viewCommands.afterApply(command)
    }

    /**
     * Calling this again moves the single queued ShowProgressCommand to the end of the queue
     * instead of adding a second one, so it is replayed after a hide that came earlier.
     */
    override fun showProgress() {
        val command = ShowProgressCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for(v in views) {
            v.showProgress()
        }
        viewCommands.afterApply(command)
    }

    override fun hidePaymentInfo() {
        val command = HidePaymentInfoCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for(v in views) {
            v.hidePaymentInfo()
        }
        viewCommands.afterApply(command)
    }

    override fun hidePaymentOrder() {
        val command = HidePaymentOrderCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for(v in views) {
            v.hidePaymentOrder()
        }
        viewCommands.afterApply(command)
    }

    override fun hidePaymentInfoExtended() {
        val command = HidePaymentInfoExtendedCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for(v in views) {
            v.hidePaymentInfoExtended()
        }
        viewCommands.afterApply(command)
    }

    /**
     * The file reaches views only once, and a view attaching after delivery does not get it.
     */
    override fun openPdfFile(file: File) {
        val command = OpenPdfFileCommand(file)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for(v in views) {
            v.openPdfFile(file)
        }
        viewCommands.afterApply(command)
    }

    /**
     * The command holds this same InputStream instance, and that instance is what replay passes to
     * a view that attaches later.
     */
    override fun showPaymentInfo(input: InputStream) {
        val command = ShowPaymentInfoCommand(input)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for(v in views) {
            v.showPaymentInfo(input)
        }
        viewCommands.afterApply(command)
    }

    override fun showPaymentOrder(input: InputStream) {
        val command = ShowPaymentOrderCommand(input)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for(v in views) {
            v.showPaymentOrder(input)
        }
        viewCommands.afterApply(command)
    }

    override fun showPaymentInfoExtended(input: InputStream) {
        val command = ShowPaymentInfoExtendedCommand(input)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for(v in views) {
            v.showPaymentInfoExtended(input)
        }
        viewCommands.afterApply(command)
    }

    /**
     * This and showInfoAndHideChecker are separate kinds, so whichever was called last is replayed
     * last and sets the final visibility.
     */
    override fun hideInfoAndShowChecker() {
        val command = HideInfoAndShowCheckerCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for(v in views) {
            v.hideInfoAndShowChecker()
        }
        viewCommands.afterApply(command)
    }

    override fun showInfoAndHideChecker() {
        val command = ShowInfoAndHideCheckerCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for(v in views) {
            v.showInfoAndHideChecker()
        }
        viewCommands.afterApply(command)
    }

    /**
     * As with the checker pair, the later of enableShare and disableShare sits last in the queue
     * and decides the replayed share state.
     */
    override fun enableShare() {
        val command = EnableShareCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for(v in views) {
            v.enableShare()
        }
        viewCommands.afterApply(command)
    }

    override fun disableShare() {
        val command = DisableShareCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for(v in views) {
            v.disableShare()
        }
        viewCommands.afterApply(command)
    }

    override fun hideActions() {
        val command = HideActionsCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for(v in views) {
            v.hideActions()
        }
        viewCommands.afterApply(command)
    }

    override fun showActions() {
        val command = ShowActionsCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for(v in views) {
            v.showActions()
        }
        viewCommands.afterApply(command)
    }

    override fun goToBack() {
        val command = GoToBackCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for(v in views) {
            v.goToBack()
        }
        viewCommands.afterApply(command)
    }

    /**
     * transactionId is captured in the command, so a check requested while no view is attached
     * still reaches the next view that attaches, once.
     */
    override fun doCheck(transactionId: String) {
        val command = DoCheckCommand(transactionId)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for(v in views) {
            v.doCheck(transactionId)
        }
        viewCommands.afterApply(command)
    }

    override fun moveToEnd() {
        val command = MoveToEndCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for(v in views) {
            v.moveToEnd()
        }
        viewCommands.afterApply(command)
    }

    /**
     * The list is stored by reference, so changes made to it after this call are seen when a
     * pending command is finally delivered.
     */
    override fun goToShare(files: ArrayList<Uri>) {
        val command = GoToShareCommand(files)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for(v in views) {
            v.goToShare(files)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Unlike the one-shot requests nearby, this uses AddToEndSingleStrategy, so it is replayed on
     * each attach for as long as it stays queued.
     */
    override fun checkPermission() {
        val command = CheckPermissionCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for(v in views) {
            v.checkPermission()
        }
        viewCommands.afterApply(command)
    }

    /**
     * Kept in the queue like the other state commands, so a reattaching view runs its timer
     * refresh again.
     */
    override fun refreshTimer() {
        val command = RefreshTimerCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for(v in views) {
            v.refreshTimer()
        }
        viewCommands.afterApply(command)
    }


    /**
     * The strategy class given here selects the queue handling in beforeApply and afterApply, and
     * apply is what replay calls on a view that attaches later.
     */
    inner class ErrorCantOpenPdfFileCommand: ViewCommand<FinesPaymentsView>("errorCantOpenPdfFile", OneExecutionStateStrategy::class.java) {
         override fun apply(v:FinesPaymentsView){
             v.errorCantOpenPdfFile()
         }
    }

    /**
     * As an inner class, each command holds a reference to this state object. This one carries no
     * data and only forwards to the view.
     */
    inner class HideProgressCommand: ViewCommand<FinesPaymentsView>("hideProgress", AddToEndSingleStrategy::class.java) {
         override fun apply(v:FinesPaymentsView){
             v.hideProgress()
         }
    }

    inner class ShowProgressCommand: ViewCommand<FinesPaymentsView>("showProgress", AddToEndSingleStrategy::class.java) {
         override fun apply(v:FinesPaymentsView){
             v.showProgress()
         }
    }

    inner class HidePaymentInfoCommand: ViewCommand<FinesPaymentsView>("hidePaymentInfo", AddToEndSingleStrategy::class.java) {
         override fun apply(v:FinesPaymentsView){
             v.hidePaymentInfo()
         }
    }

    inner class HidePaymentOrderCommand: ViewCommand<FinesPaymentsView>("hidePaymentOrder", AddToEndSingleStrategy::class.java) {
         override fun apply(v:FinesPaymentsView){
             v.hidePaymentOrder()
         }
    }

    inner class HidePaymentInfoExtendedCommand: ViewCommand<FinesPaymentsView>("hidePaymentInfoExtended", AddToEndSingleStrategy::class.java) {
         override fun apply(v:FinesPaymentsView){
             v.hidePaymentInfoExtended()
         }
    }

    /**
     * The constructor parameter becomes a field, so the argument survives in the queue until the
     * command is applied.
     */
    inner class OpenPdfFileCommand(
        val file: File
    ): ViewCommand<FinesPaymentsView>("openPdfFile", OneExecutionStateStrategy::class.java) {
         override fun apply(v:FinesPaymentsView){
             v.openPdfFile(file)
         }

    }

    inner class ShowPaymentInfoCommand(
        val input: InputStream
    ): ViewCommand<FinesPaymentsView>("showPaymentInfo", AddToEndSingleStrategy::class.java) {
         override fun apply(v:FinesPaymentsView){
             v.showPaymentInfo(input)
         }
    }

    inner class ShowPaymentOrderCommand(
        val input: InputStream
    ): ViewCommand<FinesPaymentsView>("showPaymentOrder", AddToEndSingleStrategy::class.java) {
         override fun apply(v:FinesPaymentsView){
             v.showPaymentOrder(input)
         }
    }

    inner class ShowPaymentInfoExtendedCommand(
        val input: InputStream
    ): ViewCommand<FinesPaymentsView>("showPaymentInfoExtended", AddToEndSingleStrategy::class.java) {
         override fun apply(v:FinesPaymentsView){
             v.showPaymentInfoExtended(input)
         }
    }

    inner class HideInfoAndShowCheckerCommand: ViewCommand<FinesPaymentsView>("hideInfoAndShowChecker", AddToEndSingleStrategy::class.java) {
         override fun apply(v:FinesPaymentsView){
             v.hideInfoAndShowChecker()
         }
    }

    inner class ShowInfoAndHideCheckerCommand: ViewCommand<FinesPaymentsView>("showInfoAndHideChecker", AddToEndSingleStrategy::class.java) {
         override fun apply(v:FinesPaymentsView){
             v.showInfoAndHideChecker()
         }
    }

    inner class EnableShareCommand: ViewCommand<FinesPaymentsView>("enableShare", AddToEndSingleStrategy::class.java) {
         override fun apply(v:FinesPaymentsView){
             v.enableShare()
         }
    }

    inner class DisableShareCommand: ViewCommand<FinesPaymentsView>("disableShare", AddToEndSingleStrategy::class.java) {
         override fun apply(v:FinesPaymentsView){
             v.disableShare()
         }
    }

    inner class HideActionsCommand: ViewCommand<FinesPaymentsView>("hideActions", AddToEndSingleStrategy::class.java) {
         override fun apply(v:FinesPaymentsView){
             v.hideActions()
         }
    }

    inner class ShowActionsCommand: ViewCommand<FinesPaymentsView>("showActions", AddToEndSingleStrategy::class.java) {
         override fun apply(v:FinesPaymentsView){
             v.showActions()
         }
    }

    /**
     * Back navigation is one-shot, so a view that attaches later is not sent back again.
     */
    inner class GoToBackCommand: ViewCommand<FinesPaymentsView>("goToBack", OneExecutionStateStrategy::class.java) {
         override fun apply(v:FinesPaymentsView){
             v.goToBack()
         }
    }

    inner class DoCheckCommand(
        val transactionId: String
    ): ViewCommand<FinesPaymentsView>("doCheck", OneExecutionStateStrategy::class.java) {
         override fun apply(v:FinesPaymentsView){
             v.doCheck(transactionId)
         }
    }

    /**
     * One-shot, like goToBack: delivered to the views present, or to the first view to attach, and
     * then removed.
     */
    inner class MoveToEndCommand: ViewCommand<FinesPaymentsView>("moveToEnd", OneExecutionStateStrategy::class.java) {
         override fun apply(v:FinesPaymentsView){
             v.moveToEnd()
         }
    }

    /**
     * Holds the same list object that goToShare received until it is applied.
     */
    inner class GoToShareCommand(
        val files: ArrayList<Uri>
    ): ViewCommand<FinesPaymentsView>("goToShare", OneExecutionStateStrategy::class.java) {
         override fun apply(v:FinesPaymentsView){
             v.goToShare(files)
         }
    }

    /**
     * AddToEndSingleStrategy keeps this command after delivery, unlike the one-shot commands above
     * it.
     */
    inner class CheckPermissionCommand: ViewCommand<FinesPaymentsView>("checkPermission", AddToEndSingleStrategy::class.java) {
         override fun apply(v:FinesPaymentsView){
             v.checkPermission()
         }
    }

    /**
     * A later refreshTimer call replaces this queued command rather than stacking a second
     * refresh.
     */
    inner class RefreshTimerCommand: ViewCommand<FinesPaymentsView>("refreshTimer", AddToEndSingleStrategy::class.java) {
         override fun apply(v:FinesPaymentsView){
             v.refreshTimer()
         }
    }
}
