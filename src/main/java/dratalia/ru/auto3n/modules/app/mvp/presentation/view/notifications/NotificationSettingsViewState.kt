/*
 * Passes every NotificationSettingsView call on to the attached views and also records it as a
 * command object, so it can be replayed on a view that attaches later. Each override does the same
 * steps: it builds a command, hands it to the viewCommands queue in beforeApply so the command's
 * strategy can place it, returns early if no view is attached, calls the method on every attached
 * view, then calls afterApply. The inner command classes carry the call's arguments and a
 * strategy. AddToEndSingle keeps only the newest command of its kind, AddToEnd keeps every call,
 * and OneExecution removes the command once it has run.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.notifications

import java.util.Date

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.AddToEndStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Is both the view state and a NotificationSettingsView, so a presenter calls it exactly as it
 * would call a real view. The views and viewCommands members come from MvpViewState.
 */
class `NotificationSettingsView$$State` : MvpViewState<NotificationSettingsView>(), NotificationSettingsView {

    /**
     * Uses OneExecution. If no view is attached, the early return skips afterApply, so the command
     * stays queued and is shown on the next view to attach. After it has run there, it is removed.
     */
    override fun showMessage(msg: String) {
        val viewCommand = ShowMessageCommand(msg)
        // beforeApply must come before the hasNotView check. Otherwise a call made while no view
        // is attached would never enter the queue and could not be replayed.
        viewCommands.beforeApply(viewCommand)
        // With no view attached there is nothing to call now. afterApply is skipped as well, which
        // keeps OneExecution commands waiting in the queue.
        if (hasNotView()) return
        // Every attached view gets the call, not just the first one.
        for (view in views)
            view.showMessage(msg)
        // Runs only after all views have been called. For OneExecution this removes the command
        // from the queue. For AddToEnd and AddToEndSingle it leaves the queue unchanged.
        viewCommands.afterApply(viewCommand)
    }

    /**
     * Unlike showMessage, this uses the interface default AddToEndSingle. It is therefore replayed
     * on every reattach, and only one copy is kept no matter how often it is called.
     */
    override fun showMessages() {
        val viewCommand = ShowMessagesCommand()
        viewCommands.beforeApply(viewCommand)
        if (hasNotView()) return
        for (view in views)
            view.showMessages()
        viewCommands.afterApply(viewCommand)
    }

    /**
     * disableToSave and enableToSave are different command kinds, so both can be in the queue at
     * once. Each call moves its own kind to the end. For example, the calls disable, enable,
     * disable leave the queue as enable, disable, so a reattached view ends up disabled.
     */
    override fun disableToSave() {
        val viewCommand = DisableToSaveCommand()
        viewCommands.beforeApply(viewCommand)
        if (hasNotView()) return
        for (view in views)
            view.disableToSave()
        viewCommands.afterApply(viewCommand)
    }

    override fun enableToSave() {
        val viewCommand = EnableToSaveCommand()
        viewCommands.beforeApply(viewCommand)
        if (hasNotView()) return
        for (view in views)
            view.enableToSave()
        viewCommands.afterApply(viewCommand)
    }

    /**
     * The interface has no opposite command for this, so once called it stays in the queue. Its
     * position relative to the enable/disable commands decides the order in which they reach a
     * reattached view.
     */
    override fun hideSave() {
        val viewCommand = HideSaveCommand()
        viewCommands.beforeApply(viewCommand)
        if (hasNotView()) return
        for (view in views)
            view.hideSave()
        viewCommands.afterApply(viewCommand)
    }

    /**
     * Follows the same pattern as the save pair. For example, lock then unlock leaves lock, unlock
     * in the queue, so replay ends with the view unlocked. A second lock would then move lock to
     * the end.
     */
    override fun lock() {
        val viewCommand = LockCommand()
        viewCommands.beforeApply(viewCommand)
        if (hasNotView()) return
        for (view in views)
            view.lock()
        viewCommands.afterApply(viewCommand)
    }

    override fun unlock() {
        val viewCommand = UnlockCommand()
        viewCommands.beforeApply(viewCommand)
        if (hasNotView()) return
        for (view in views)
            view.unlock()
        viewCommands.afterApply(viewCommand)
    }

    /**
     * The three title commands keep every call and replay them in order, so each checkId gets its
     * last title back on a reattached view.
     */
    override fun activateCheckTitleAs(checkId: Int) {
        // For example, activateCheckTitleAs(5), normalCheckTitleAs(5), activateCheckTitleAs(5)
        // keeps all three entries. The queue grows by one entry for every call to any of the three
        // methods, and replay ends with the activate title for 5.
        val viewCommand = ActivateCheckTitleAsCommand(checkId)
        viewCommands.beforeApply(viewCommand)
        if (hasNotView()) return
        for (view in views)
            view.activateCheckTitleAs(checkId)
        viewCommands.afterApply(viewCommand)
    }

    /**
     * Uses the same AddToEnd queueing as the other two title methods. This entry is replayed in
     * its place among them.
     */
    override fun undecidedCheckTitleAs(checkId: Int) {
        val viewCommand = UndecidedCheckTitleAsCommand(checkId)
        viewCommands.beforeApply(viewCommand)
        if (hasNotView()) return
        for (view in views)
            view.undecidedCheckTitleAs(checkId)
        viewCommands.afterApply(viewCommand)
    }

    override fun normalCheckTitleAs(checkId: Int) {
        val viewCommand = NormalCheckTitleAsCommand(checkId)
        viewCommands.beforeApply(viewCommand)
        if (hasNotView()) return
        for (view in views)
            view.normalCheckTitleAs(checkId)
        viewCommands.afterApply(viewCommand)
    }

    /**
     * Only the newest from-time is replayed. The command stores the same Date object the caller
     * passed, so if the caller later changes that Date, the change shows up on replay.
     */
    override fun updateTimeFrom(time: Date) {
        val viewCommand = UpdateTimeFromCommand(time)
        viewCommands.beforeApply(viewCommand)
        if (hasNotView()) return
        for (view in views)
            view.updateTimeFrom(time)
        viewCommands.afterApply(viewCommand)
    }

    /**
     * Kept separately from the from-time because the two are different command kinds. A reattached
     * view gets the latest value of each.
     */
    override fun updateTimeTo(time: Date) {
        val viewCommand = UpdateTimeToCommand(time)
        viewCommands.beforeApply(viewCommand)
        if (hasNotView()) return
        for (view in views)
            view.updateTimeTo(time)
        viewCommands.afterApply(viewCommand)
    }

    /**
     * showContent and hideContent are separate kinds, so the queue holds at most one of each. The
     * one called later is replayed later and wins.
     */
    override fun showContent() {
        val viewCommand = ShowContentCommand()
        viewCommands.beforeApply(viewCommand)
        if (hasNotView()) return
        for (view in views)
            view.showContent()
        viewCommands.afterApply(viewCommand)
    }

    override fun hideContent() {
        val viewCommand = HideContentCommand()
        viewCommands.beforeApply(viewCommand)
        if (hasNotView()) return
        for (view in views)
            view.hideContent()
        viewCommands.afterApply(viewCommand)
    }

    /**
     * Uses AddToEndSingle, not OneExecution. It is therefore run again on each reattach for as
     * long as it stays in the queue, rather than just once like navigation.
     */
    override fun checkPushPermission() {
        val viewCommand = CheckPushPermissionCommand()
        viewCommands.beforeApply(viewCommand)
        if (hasNotView()) return
        for (view in views)
            view.checkPushPermission()
        viewCommands.afterApply(viewCommand)
    }

    /**
     * Each info block's show/hide pair is queued separately from the other blocks. The queue holds
     * at most one show and one hide per block, and their order sets the state a reattached view
     * ends in.
     */
    override fun showPhoneInfoBlock() {
        val viewCommand = ShowPhoneInfoBlockCommand()
        viewCommands.beforeApply(viewCommand)
        if (hasNotView()) return
        for (view in views)
            view.showPhoneInfoBlock()
        viewCommands.afterApply(viewCommand)
    }

    override fun hidePhoneInfoBlock() {
        val viewCommand = HidePhoneInfoBlockCommand()
        viewCommands.beforeApply(viewCommand)
        if (hasNotView()) return
        for (view in views)
            view.hidePhoneInfoBlock()
        viewCommands.afterApply(viewCommand)
    }

    override fun showEmailInfoBlock() {
        val viewCommand = ShowEmailInfoBlockCommand()
        viewCommands.beforeApply(viewCommand)
        if (hasNotView()) return
        for (view in views)
            view.showEmailInfoBlock()
        viewCommands.afterApply(viewCommand)
    }

    override fun hideEmailInfoBlock() {
        val viewCommand = HideEmailInfoBlockCommand()
        viewCommands.beforeApply(viewCommand)
        if (hasNotView()) return
        for (view in views)
            view.hideEmailInfoBlock()
        viewCommands.afterApply(viewCommand)
    }

    override fun showPushInfoBlock() {
        val viewCommand = ShowPushInfoBlockCommand()
        viewCommands.beforeApply(viewCommand)
        if (hasNotView()) return
        for (view in views)
            view.showPushInfoBlock()
        viewCommands.afterApply(viewCommand)
    }

    override fun hidePushInfoBlock() {
        val viewCommand = HidePushInfoBlockCommand()
        viewCommands.beforeApply(viewCommand)
        if (hasNotView()) return
        for (view in views)
            view.hidePushInfoBlock()
        viewCommands.afterApply(viewCommand)
    }

    /**
     * The six rows each have their own show/hide pair, with the same at-most-one-of-each rule. For
     * example, hideAllRow then showAllRow leaves the all row visible after replay.
     */
    override fun showAllRow() {
        val viewCommand = ShowAllRowCommand()
        viewCommands.beforeApply(viewCommand)
        if (hasNotView()) return
        for (view in views)
            view.showAllRow()
        viewCommands.afterApply(viewCommand)
    }

    override fun hideAllRow() {
        val viewCommand = HideAllRowCommand()
        viewCommands.beforeApply(viewCommand)
        if (hasNotView()) return
        for (view in views)
            view.hideAllRow()
        viewCommands.afterApply(viewCommand)
    }

    /**
     * Showing or hiding the orders row does not touch its checks. Those are set separately through
     * setOrdersRowChecks.
     */
    override fun showOrdersRow() {
        val viewCommand = ShowOrdersRowCommand()
        viewCommands.beforeApply(viewCommand)
        if (hasNotView()) return
        for (view in views)
            view.showOrdersRow()
        viewCommands.afterApply(viewCommand)
    }

    override fun hideOrdersRow() {
        val viewCommand = HideOrdersRowCommand()
        viewCommands.beforeApply(viewCommand)
        if (hasNotView()) return
        for (view in views)
            view.hideOrdersRow()
        viewCommands.afterApply(viewCommand)
    }

    override fun showPaymentRow() {
        val viewCommand = ShowPaymentRowCommand()
        viewCommands.beforeApply(viewCommand)
        if (hasNotView()) return
        for (view in views)
            view.showPaymentRow()
        viewCommands.afterApply(viewCommand)
    }

    override fun hidePaymentRow() {
        val viewCommand = HidePaymentRowCommand()
        viewCommands.beforeApply(viewCommand)
        if (hasNotView()) return
        for (view in views)
            view.hidePaymentRow()
        viewCommands.afterApply(viewCommand)
    }

    override fun showActiveBonusesRow() {
        val viewCommand = ShowActiveBonusesRowCommand()
        viewCommands.beforeApply(viewCommand)
        if (hasNotView()) return
        for (view in views)
            view.showActiveBonusesRow()
        viewCommands.afterApply(viewCommand)
    }

    override fun hideActiveBonusesRow() {
        val viewCommand = HideActiveBonusesRowCommand()
        viewCommands.beforeApply(viewCommand)
        if (hasNotView()) return
        for (view in views)
            view.hideActiveBonusesRow()
        viewCommands.afterApply(viewCommand)
    }

    override fun showExpireBonusesRow() {
        val viewCommand = ShowExpireBonusesRowCommand()
        viewCommands.beforeApply(viewCommand)
        if (hasNotView()) return
        for (view in views)
            view.showExpireBonusesRow()
        viewCommands.afterApply(viewCommand)
    }

    override fun hideExpireBonusesRow() {
        val viewCommand = HideExpireBonusesRowCommand()
        viewCommands.beforeApply(viewCommand)
        if (hasNotView()) return
        for (view in views)
            view.hideExpireBonusesRow()
        viewCommands.afterApply(viewCommand)
    }

    override fun showRequestsRow() {
        val viewCommand = ShowRequestsRowCommand()
        viewCommands.beforeApply(viewCommand)
        if (hasNotView()) return
        for (view in views)
            view.showRequestsRow()
        viewCommands.afterApply(viewCommand)
    }

    override fun hideRequestsRow() {
        val viewCommand = HideRequestsRowCommand()
        viewCommands.beforeApply(viewCommand)
        if (hasNotView()) return
        for (view in views)
            view.hideRequestsRow()
        viewCommands.afterApply(viewCommand)
    }

    /**
     * Column activation works per channel. activateSmsCol and deactivateSmsCol are independent of
     * the email and push pairs, so replay restores each column from its own latest call.
     */
    override fun activateSmsCol() {
        val viewCommand = ActivateSmsColCommand()
        viewCommands.beforeApply(viewCommand)
        if (hasNotView()) return
        for (view in views)
            view.activateSmsCol()
        viewCommands.afterApply(viewCommand)
    }

    override fun deactivateSmsCol() {
        val viewCommand = DeactivateSmsColCommand()
        viewCommands.beforeApply(viewCommand)
        if (hasNotView()) return
        for (view in views)
            view.deactivateSmsCol()
        viewCommands.afterApply(viewCommand)
    }

    override fun activateEmailCol() {
        val viewCommand = ActivateEmailColCommand()
        viewCommands.beforeApply(viewCommand)
        if (hasNotView()) return
        for (view in views)
            view.activateEmailCol()
        viewCommands.afterApply(viewCommand)
    }

    override fun deactivateEmailCol() {
        val viewCommand = DeactivateEmailColCommand()
        viewCommands.beforeApply(viewCommand)
        if (hasNotView()) return
        for (view in views)
            view.deactivateEmailCol()
        viewCommands.afterApply(viewCommand)
    }

    override fun activatePushCol() {
        val viewCommand = ActivatePushColCommand()
        viewCommands.beforeApply(viewCommand)
        if (hasNotView()) return
        for (view in views)
            view.activatePushCol()
        viewCommands.afterApply(viewCommand)
    }

    override fun deactivatePushCol() {
        val viewCommand = DeactivatePushColCommand()
        viewCommands.beforeApply(viewCommand)
        if (hasNotView()) return
        for (view in views)
            view.deactivatePushCol()
        viewCommands.afterApply(viewCommand)
    }

    /**
     * For example, showProgress, hideProgress, showProgress leaves hide, then show in the queue. A
     * reattached view therefore ends with progress visible.
     */
    override fun showProgress() {
        val viewCommand = ShowProgressCommand()
        viewCommands.beforeApply(viewCommand)
        if (hasNotView()) return
        for (view in views)
            view.showProgress()
        viewCommands.afterApply(viewCommand)
    }

    override fun hideProgress() {
        val viewCommand = HideProgressCommand()
        viewCommands.beforeApply(viewCommand)
        if (hasNotView()) return
        for (view in views)
            view.hideProgress()
        viewCommands.afterApply(viewCommand)
    }

    /**
     * Only the most recent ids array is replayed. For example, activateChecks([1,2]) then
     * activateChecks([3]) replays just [3]. The command holds the caller's array itself, so
     * changes made to it afterwards show up on replay.
     */
    override fun activateChecks(ids: Array<Int>) {
        val viewCommand = ActivateChecksCommand(ids)
        viewCommands.beforeApply(viewCommand)
        if (hasNotView()) return
        for (view in views)
            view.activateChecks(ids)
        viewCommands.afterApply(viewCommand)
    }

    /**
     * This is a different kind from activateChecks, so replay applies the last activate array and
     * the last deactivate array in their queue order. An id that appears in both ends up in the
     * state of whichever came later.
     */
    override fun deactivateChecks(ids: Array<Int>) {
        val viewCommand = DeactivateChecksCommand(ids)
        viewCommands.beforeApply(viewCommand)
        if (hasNotView()) return
        for (view in views)
            view.deactivateChecks(ids)
        viewCommands.afterApply(viewCommand)
    }

    /**
     * The five row setters are separate kinds. Each keeps only its newest triple of SMS, email and
     * push flags, and a call for one row never replaces the stored flags of another row.
     */
    override fun setOrdersRowChecks(isSms: Boolean, isEmail: Boolean, isPush: Boolean) {
        val viewCommand = SetOrdersRowChecksCommand(isSms, isEmail, isPush)
        viewCommands.beforeApply(viewCommand)
        if (hasNotView()) return
        for (view in views)
            view.setOrdersRowChecks(isSms, isEmail, isPush)
        viewCommands.afterApply(viewCommand)
    }

    /**
     * Same as the orders row. For example, calling setRequestsRowChecks(true, false, true) and
     * then setRequestsRowChecks(false, false, true) replays only the second triple.
     */
    override fun setRequestsRowChecks(isSms: Boolean, isEmail: Boolean, isPush: Boolean) {
        val viewCommand = SetRequestsRowChecksCommand(isSms, isEmail, isPush)
        viewCommands.beforeApply(viewCommand)
        if (hasNotView()) return
        for (view in views)
            view.setRequestsRowChecks(isSms, isEmail, isPush)
        viewCommands.afterApply(viewCommand)
    }

    override fun setPaymentRowChecks(isSms: Boolean, isEmail: Boolean, isPush: Boolean) {
        val viewCommand = SetPaymentRowChecksCommand(isSms, isEmail, isPush)
        viewCommands.beforeApply(viewCommand)
        if (hasNotView()) return
        for (view in views)
            view.setPaymentRowChecks(isSms, isEmail, isPush)
        viewCommands.afterApply(viewCommand)
    }

    /**
     * The active and expiring bonus rows each keep their own latest triple. Calling one setter
     * leaves the other row's stored flags in place.
     */
    override fun setActiveBonusesRowChecks(isSms: Boolean, isEmail: Boolean, isPush: Boolean) {
        val viewCommand = SetActiveBonusesRowChecksCommand(isSms, isEmail, isPush)
        viewCommands.beforeApply(viewCommand)
        if (hasNotView()) return
        for (view in views)
            view.setActiveBonusesRowChecks(isSms, isEmail, isPush)
        viewCommands.afterApply(viewCommand)
    }

    override fun setExpireBonusesRowChecks(isSms: Boolean, isEmail: Boolean, isPush: Boolean) {
        val viewCommand = SetExpireBonusesRowChecksCommand(isSms, isEmail, isPush)
        viewCommands.beforeApply(viewCommand)
        if (hasNotView()) return
        for (view in views)
            view.setExpireBonusesRowChecks(isSms, isEmail, isPush)
        viewCommands.afterApply(viewCommand)
    }

    /**
     * Navigation goes through the same beforeApply path. If no view is attached, the command waits
     * and runs once on the next view to attach, then is removed.
     */
    override fun goToSettings() {
        val viewCommand = GoToSettingsCommand()
        viewCommands.beforeApply(viewCommand)
        if (hasNotView()) return
        for (view in views)
            view.goToSettings()
        viewCommands.afterApply(viewCommand)
    }

    override fun goToRules() {
        val viewCommand = GoToRulesCommand()
        viewCommands.beforeApply(viewCommand)
        if (hasNotView()) return
        for (view in views)
            view.goToRules()
        viewCommands.afterApply(viewCommand)
    }

    /**
     * The start time is passed to the view at the moment the command runs. While the command is
     * queued, it holds the caller's Date object.
     */
    override fun goToTimeSelectionFrom(date: Date) {
        val viewCommand = GoToTimeSelectionFromCommand(date)
        viewCommands.beforeApply(viewCommand)
        if (hasNotView()) return
        for (view in views)
            view.goToTimeSelectionFrom(date)
        viewCommands.afterApply(viewCommand)
    }

    override fun goToTimeSelectionTo(date: Date) {
        val viewCommand = GoToTimeSelectionToCommand(date)
        viewCommands.beforeApply(viewCommand)
        if (hasNotView()) return
        for (view in views)
            view.goToTimeSelectionTo(date)
        viewCommands.afterApply(viewCommand)
    }

    /**
     * If this is called while no view is attached, the back navigation is delayed until a view
     * attaches. It is not lost.
     */
    override fun goToBack() {
        val viewCommand = GoToBackCommand()
        viewCommands.beforeApply(viewCommand)
        if (hasNotView()) return
        for (view in views)
            view.goToBack()
        viewCommands.afterApply(viewCommand)
    }

    /**
     * Each command class gives ViewCommand a tag equal to the method name, plus its strategy
     * class. The queue uses the strategy to place the command, and apply is what replay calls on a
     * view.
     */
    inner class ShowMessageCommand(val msg:String): ViewCommand<NotificationSettingsView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(view: NotificationSettingsView) {
            view.showMessage(msg)
        }
    }

    /**
     * This strategy matches the interface default. It decides how the queue treats this command.
     */
    inner class ShowMessagesCommand: ViewCommand<NotificationSettingsView>("showMessages", AddToEndSingleStrategy::class.java) {
        override fun apply(view: NotificationSettingsView) {
            view.showMessages()
        }
    }

    inner class DisableToSaveCommand: ViewCommand<NotificationSettingsView>("disableToSave", AddToEndSingleStrategy::class.java) {
        override fun apply(view: NotificationSettingsView) {
            view.disableToSave()
        }
    }

    inner class EnableToSaveCommand: ViewCommand<NotificationSettingsView>("enableToSave", AddToEndSingleStrategy::class.java) {
        override fun apply(view: NotificationSettingsView) {
            view.enableToSave()
        }
    }

    inner class HideSaveCommand: ViewCommand<NotificationSettingsView>("hideSave", AddToEndSingleStrategy::class.java) {
        override fun apply(view: NotificationSettingsView) {
            view.hideSave()
        }
    }

    inner class LockCommand: ViewCommand<NotificationSettingsView>("lock", AddToEndSingleStrategy::class.java) {
        override fun apply(view: NotificationSettingsView) {
            view.lock()
        }
    }

    inner class UnlockCommand: ViewCommand<NotificationSettingsView>("unlock", AddToEndSingleStrategy::class.java) {
        override fun apply(view: NotificationSettingsView) {
            view.unlock()
        }
    }

    /**
     * Each instance stores its own checkId, so queued title commands for different ids are
     * replayed one by one, in the order they were called.
     */
    inner class ActivateCheckTitleAsCommand(val checkId:Int): ViewCommand<NotificationSettingsView>("activateCheckTitleAs", AddToEndStrategy::class.java) {
        override fun apply(view: NotificationSettingsView) {
            view.activateCheckTitleAs(checkId)
        }
    }

    inner class UndecidedCheckTitleAsCommand(val checkId:Int): ViewCommand<NotificationSettingsView>("undecidedCheckTitleAs", AddToEndStrategy::class.java) {
        override fun apply(view: NotificationSettingsView) {
            view.undecidedCheckTitleAs(checkId)
        }
    }

    inner class NormalCheckTitleAsCommand(val checkId:Int): ViewCommand<NotificationSettingsView>("normalCheckTitleAs", AddToEndStrategy::class.java) {
        override fun apply(view: NotificationSettingsView) {
            view.normalCheckTitleAs(checkId)
        }
    }

    /**
     * Holds a reference to the Date, not a snapshot of its value at the time of the call.
     */
    inner class UpdateTimeFromCommand(val time:Date): ViewCommand<NotificationSettingsView>("updateTimeFrom", AddToEndSingleStrategy::class.java) {
        override fun apply(view: NotificationSettingsView) {
            view.updateTimeFrom(time)
        }
    }

    inner class UpdateTimeToCommand(val time:Date): ViewCommand<NotificationSettingsView>("updateTimeTo", AddToEndSingleStrategy::class.java) {
        override fun apply(view: NotificationSettingsView) {
            view.updateTimeTo(time)
        }
    }

    inner class ShowContentCommand: ViewCommand<NotificationSettingsView>("showContent", AddToEndSingleStrategy::class.java) {
        override fun apply(view: NotificationSettingsView) {
            view.showContent()
        }
    }

    inner class HideContentCommand: ViewCommand<NotificationSettingsView>("hideContent", AddToEndSingleStrategy::class.java) {
        override fun apply(view: NotificationSettingsView) {
            view.hideContent()
        }
    }

    /**
     * Replaying this re-runs the permission check on the reattached view. It is not a stored
     * result.
     */
    inner class CheckPushPermissionCommand: ViewCommand<NotificationSettingsView>("checkPushPermission", AddToEndSingleStrategy::class.java) {
        override fun apply(view: NotificationSettingsView) {
            view.checkPushPermission()
        }
    }

    inner class ShowPhoneInfoBlockCommand: ViewCommand<NotificationSettingsView>("showPhoneInfoBlock", AddToEndSingleStrategy::class.java) {
        override fun apply(view: NotificationSettingsView) {
            view.showPhoneInfoBlock()
        }
    }

    inner class HidePhoneInfoBlockCommand: ViewCommand<NotificationSettingsView>("hidePhoneInfoBlock", AddToEndSingleStrategy::class.java) {
        override fun apply(view: NotificationSettingsView) {
            view.hidePhoneInfoBlock()
        }
    }

    inner class ShowEmailInfoBlockCommand: ViewCommand<NotificationSettingsView>("showEmailInfoBlock", AddToEndSingleStrategy::class.java) {
        override fun apply(view: NotificationSettingsView) {
            view.showEmailInfoBlock()
        }
    }

    inner class HideEmailInfoBlockCommand: ViewCommand<NotificationSettingsView>("hideEmailInfoBlock", AddToEndSingleStrategy::class.java) {
        override fun apply(view: NotificationSettingsView) {
            view.hideEmailInfoBlock()
        }
    }

    inner class ShowPushInfoBlockCommand: ViewCommand<NotificationSettingsView>("showPushInfoBlock", AddToEndSingleStrategy::class.java) {
        override fun apply(view: NotificationSettingsView) {
            view.showPushInfoBlock()
        }
    }

    inner class HidePushInfoBlockCommand: ViewCommand<NotificationSettingsView>("hidePushInfoBlock", AddToEndSingleStrategy::class.java) {
        override fun apply(view: NotificationSettingsView) {
            view.hidePushInfoBlock()
        }
    }

    inner class ShowAllRowCommand: ViewCommand<NotificationSettingsView>("showAllRow", AddToEndSingleStrategy::class.java) {
        override fun apply(view: NotificationSettingsView) {
            view.showAllRow()
        }
    }

    inner class HideAllRowCommand: ViewCommand<NotificationSettingsView>("hideAllRow", AddToEndSingleStrategy::class.java) {
        override fun apply(view: NotificationSettingsView) {
            view.hideAllRow()
        }
    }

    inner class ShowOrdersRowCommand: ViewCommand<NotificationSettingsView>("showOrdersRow", AddToEndSingleStrategy::class.java) {
        override fun apply(view: NotificationSettingsView) {
            view.showOrdersRow()
        }
    }

    inner class HideOrdersRowCommand: ViewCommand<NotificationSettingsView>("hideOrdersRow", AddToEndSingleStrategy::class.java) {
        override fun apply(view: NotificationSettingsView) {
            view.hideOrdersRow()
        }
    }

    inner class ShowPaymentRowCommand: ViewCommand<NotificationSettingsView>("showPaymentRow", AddToEndSingleStrategy::class.java) {
        override fun apply(view: NotificationSettingsView) {
            view.showPaymentRow()
        }
    }

    inner class HidePaymentRowCommand: ViewCommand<NotificationSettingsView>("hidePaymentRow", AddToEndSingleStrategy::class.java) {
        override fun apply(view: NotificationSettingsView) {
            view.hidePaymentRow()
        }
    }

    inner class ShowActiveBonusesRowCommand: ViewCommand<NotificationSettingsView>("showActiveBonusesRow", AddToEndSingleStrategy::class.java) {
        override fun apply(view: NotificationSettingsView) {
            view.showActiveBonusesRow()
        }
    }

    inner class HideActiveBonusesRowCommand: ViewCommand<NotificationSettingsView>("hideActiveBonusesRow", AddToEndSingleStrategy::class.java) {
        override fun apply(view: NotificationSettingsView) {
            view.hideActiveBonusesRow()
        }
    }

    inner class ShowExpireBonusesRowCommand: ViewCommand<NotificationSettingsView>("showExpireBonusesRow", AddToEndSingleStrategy::class.java) {
        override fun apply(view: NotificationSettingsView) {
            view.showExpireBonusesRow()
        }
    }

    inner class HideExpireBonusesRowCommand: ViewCommand<NotificationSettingsView>("hideExpireBonusesRow", AddToEndSingleStrategy::class.java) {
        override fun apply(view: NotificationSettingsView) {
            view.hideExpireBonusesRow()
        }
    }

    inner class ShowRequestsRowCommand: ViewCommand<NotificationSettingsView>("showRequestsRow", AddToEndSingleStrategy::class.java) {
        override fun apply(view: NotificationSettingsView) {
            view.showRequestsRow()
        }
    }

    inner class HideRequestsRowCommand: ViewCommand<NotificationSettingsView>("hideRequestsRow", AddToEndSingleStrategy::class.java) {
        override fun apply(view: NotificationSettingsView) {
            view.hideRequestsRow()
        }
    }

    /**
     * Column commands carry no arguments. The class alone identifies which column and which state.
     */
    inner class ActivateSmsColCommand: ViewCommand<NotificationSettingsView>("activateSmsCol", AddToEndSingleStrategy::class.java) {
        override fun apply(view: NotificationSettingsView) {
            view.activateSmsCol()
        }
    }

    inner class DeactivateSmsColCommand: ViewCommand<NotificationSettingsView>("deactivateSmsCol", AddToEndSingleStrategy::class.java) {
        override fun apply(view: NotificationSettingsView) {
            view.deactivateSmsCol()
        }
    }

    inner class ActivateEmailColCommand: ViewCommand<NotificationSettingsView>("activateEmailCol", AddToEndSingleStrategy::class.java) {
        override fun apply(view: NotificationSettingsView) {
            view.activateEmailCol()
        }
    }

    inner class DeactivateEmailColCommand: ViewCommand<NotificationSettingsView>("deactivateEmailCol", AddToEndSingleStrategy::class.java) {
        override fun apply(view: NotificationSettingsView) {
            view.deactivateEmailCol()
        }
    }

    inner class ActivatePushColCommand: ViewCommand<NotificationSettingsView>("activatePushCol", AddToEndSingleStrategy::class.java) {
        override fun apply(view: NotificationSettingsView) {
            view.activatePushCol()
        }
    }

    inner class DeactivatePushColCommand: ViewCommand<NotificationSettingsView>("deactivatePushCol", AddToEndSingleStrategy::class.java) {
        override fun apply(view: NotificationSettingsView) {
            view.deactivatePushCol()
        }
    }

    inner class ShowProgressCommand: ViewCommand<NotificationSettingsView>("showProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: NotificationSettingsView) {
            view.showProgress()
        }
    }

    inner class HideProgressCommand: ViewCommand<NotificationSettingsView>("hideProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: NotificationSettingsView) {
            view.hideProgress()
        }
    }

    /**
     * Stores the array reference. apply passes that same array to every view it is replayed on.
     */
    inner class ActivateChecksCommand(val ids:Array<Int>): ViewCommand<NotificationSettingsView>("activateChecks", AddToEndSingleStrategy::class.java) {
        override fun apply(view: NotificationSettingsView) {
            view.activateChecks(ids)
        }
    }

    /**
     * Kept in the queue independently of ActivateChecksCommand, so both can be replayed.
     */
    inner class DeactivateChecksCommand(val ids:Array<Int>): ViewCommand<NotificationSettingsView>("deactivateChecks", AddToEndSingleStrategy::class.java) {
        override fun apply(view: NotificationSettingsView) {
            view.deactivateChecks(ids)
        }
    }

    /**
     * Booleans are stored by value, so the flags are fixed at call time. Later changes in the
     * caller cannot alter what is replayed.
     */
    inner class SetOrdersRowChecksCommand(val isSms:Boolean, val isEmail : Boolean, val isPush:Boolean): ViewCommand<NotificationSettingsView>("setOrdersRowChecks", AddToEndSingleStrategy::class.java) {
        override fun apply(view: NotificationSettingsView) {
            view.setOrdersRowChecks(isSms,isEmail,isPush)
        }
    }

    inner class SetRequestsRowChecksCommand(val isSms:Boolean, val isEmail : Boolean, val isPush:Boolean): ViewCommand<NotificationSettingsView>("setRequestsRowChecks", AddToEndSingleStrategy::class.java) {
        override fun apply(view: NotificationSettingsView) {
            view.setRequestsRowChecks(isSms,isEmail,isPush)
        }
    }

    inner class SetPaymentRowChecksCommand(val isSms:Boolean, val isEmail : Boolean, val isPush:Boolean): ViewCommand<NotificationSettingsView>("setPaymentRowChecks", AddToEndSingleStrategy::class.java) {
        override fun apply(view: NotificationSettingsView) {
            view.setPaymentRowChecks(isSms,isEmail,isPush)
        }
    }

    inner class SetActiveBonusesRowChecksCommand(val isSms:Boolean, val isEmail : Boolean, val isPush:Boolean): ViewCommand<NotificationSettingsView>("setActiveBonusesRowChecks", AddToEndSingleStrategy::class.java) {
        override fun apply(view: NotificationSettingsView) {
            view.setActiveBonusesRowChecks(isSms,isEmail,isPush)
        }
    }

    inner class SetExpireBonusesRowChecksCommand(val isSms:Boolean, val isEmail : Boolean, val isPush:Boolean): ViewCommand<NotificationSettingsView>("setExpireBonusesRowChecks", AddToEndSingleStrategy::class.java) {
        override fun apply(view: NotificationSettingsView) {
            view.setExpireBonusesRowChecks(isSms,isEmail,isPush)
        }
    }

    /**
     * OneExecution means this command is applied once, then afterApply removes it from the queue.
     */
    inner class GoToSettingsCommand: ViewCommand<NotificationSettingsView>("goToSettings", OneExecutionStateStrategy::class.java) {
        override fun apply(view: NotificationSettingsView) {
            view.goToSettings()
        }
    }

    inner class GoToRulesCommand: ViewCommand<NotificationSettingsView>("goToRules", OneExecutionStateStrategy::class.java) {
        override fun apply(view: NotificationSettingsView) {
            view.goToRules()
        }
    }

    /**
     * Carries the from-time the view opens its selector with.
     */
    inner class GoToTimeSelectionFromCommand(val date:Date): ViewCommand<NotificationSettingsView>("goToTimeSelectionFrom", OneExecutionStateStrategy::class.java) {
        override fun apply(view: NotificationSettingsView) {
            view.goToTimeSelectionFrom(date)
        }
    }

    /**
     * Carries the to-time. It is queued separately from the from-time navigation.
     */
    inner class GoToTimeSelectionToCommand(val date:Date): ViewCommand<NotificationSettingsView>("goToTimeSelectionTo", OneExecutionStateStrategy::class.java) {
        override fun apply(view: NotificationSettingsView) {
            view.goToTimeSelectionTo(date)
        }
    }

    /**
     * Like the other navigation commands, this is removed after a single apply. A view that
     * attaches later never sees it again.
     */
    inner class GoToBackCommand: ViewCommand<NotificationSettingsView>("goToBack", OneExecutionStateStrategy::class.java) {
        override fun apply(view: NotificationSettingsView) {
            view.goToBack()
        }
    }
}
