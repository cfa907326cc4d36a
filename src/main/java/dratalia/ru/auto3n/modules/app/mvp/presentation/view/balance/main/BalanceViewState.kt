/*
 * Implements BalanceView as a Moxy view state that sits between the presenter and any attached
 * screens. Each call is wrapped in a command tagged with its method name and strategy, and handed
 * to viewCommands.beforeApply so the queue can record it. The call is then forwarded to every view
 * in views, and afterApply lets the strategy settle the queue. While no view is attached, the
 * command stays queued and Moxy later runs its apply method on attach. Each command's strategy
 * matches the annotation on the matching interface method.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.balance.main

import java.util.Date

import dratalia.ru.auto3n.modules.app.mvp.presentation.model.balance.BalanceModel
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.balance.BalanceOperationModel
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.balance.BalanceOrderModel

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * There are no fields of its own; the only shared state is the inherited viewCommands queue and
 * views set, which every method below touches in the same order.
 */
class `BalanceView$$State` : MvpViewState<BalanceView>(), BalanceView {

    /**
     * Every method below follows this template: record the command, return if there is no screen,
     * deliver the call, then let the strategy settle the queue.
     */
    override fun goToBack() {
        val command = GoToBackCommand()
        // Recording comes before the view check so that a call made while no screen is attached is
        // not lost, and the command waits in the queue until a view attaches.
        viewCommands.beforeApply(command)

        // With no view, afterApply is skipped, and that is what leaves the command pending for the
        // next attach.
        if (hasNotView()) {
            return
        }

        // Every attached view receives the call, so two screens sharing this state would both
        // navigate back.
        for (view in views) {
            view.goToBack()
        }
        // For a one-shot command this removes it from the queue, so it is not replayed after a
        // later reattach such as a rotation.
        viewCommands.afterApply(command)
    }

    /**
     * The balance is stored in the command, so a pending delivery uses the value from the time of
     * the call.
     */
    override fun goToOrders(balance: Int) {
        val command = GoToOrdersCommand(balance)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.goToOrders(balance)
        }
        viewCommands.afterApply(command)
    }

    /**
     * The command keeps the same list and Date objects it was given, so changing them before a
     * pending delivery changes what the view receives.
     */
    override fun goToHistory(lastBalance: Int,
                             operations: List<BalanceOperationModel>,
                             from: Date,
                             to: Date) {
        val command = GoToHistoryCommand(lastBalance, operations, from, to)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.goToHistory(lastBalance, operations, from, to)
        }
        viewCommands.afterApply(command)
    }

    /**
     * For example, if this is called with 500 while no view is attached, the command waits; on
     * attach the view gets goToPayByCard(500) once, and then the command is removed.
     */
    override fun goToPayByCard(value: Int) {
        val command = GoToPayByCardCommand(value)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.goToPayByCard(value)
        }
        viewCommands.afterApply(command)
    }

    /**
     * OneExecutionStateStrategy does not collapse by tag, so two calls made while no view is
     * attached both stay queued and both are delivered.
     */
    override fun goToPayByBank(value: Int) {
        val command = GoToPayByBankCommand(value)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.goToPayByBank(value)
        }
        viewCommands.afterApply(command)
    }

    override fun goToPayByVariants(value: Int) {
        val command = GoToPayByVariantsCommand(value)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.goToPayByVariants(value)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Unlike the navigation calls, this command is kept after delivery, so every reattached view
     * is asked again.
     */
    override fun checkPermissions() {
        val command = CheckPermissionsCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.checkPermissions()
        }
        viewCommands.afterApply(command)
    }

    /**
     * Balance and locker travel in one command, so a replay never pairs a new balance with an
     * older locker.
     */
    override fun initBalance(balance: BalanceModel, locker: BalanceView.Locker) {
        val command = InitBalanceCommand(balance, locker)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.initBalance(balance, locker)
        }
        viewCommands.afterApply(command)
    }

    /**
     * For example, showOrders(a) then showOrders(b) while no view is attached leaves only the b
     * command, because AddToEndSingle drops the earlier entry with the same tag.
     */
    override fun showOrders(orders: List<BalanceOrderModel>) {
        val command = ShowOrdersCommand(orders)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showOrders(orders)
        }
        viewCommands.afterApply(command)
    }

    /**
     * This tag differs from showOrders, so both commands can sit in the queue. After show, hide,
     * show, the queue holds hide and then show, and the orders end up shown on replay.
     */
    override fun hideOrders() {
        val command = HideOrdersCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.hideOrders()
        }
        viewCommands.afterApply(command)
    }

    /**
     * This command carries no data, so a replay only re-runs the view's own refresh logic.
     */
    override fun refreshReplenishValue() {
        val command = RefreshReplenishValueCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.refreshReplenishValue()
        }
        viewCommands.afterApply(command)
    }

    override fun refreshOrders() {
        val command = RefreshOrdersCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.refreshOrders()
        }
        viewCommands.afterApply(command)
    }

    /**
     * Each call moves this command to the end of the queue, so on replay it runs after any kept
     * command that was last called before it.
     */
    override fun refreshScroll() {
        val command = RefreshScrollCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.refreshScroll()
        }
        viewCommands.afterApply(command)
    }

    /**
     * The strategy is one-shot, so a payment result reaches a view once and is not reported again
     * after a reattach.
     */
    override fun doBindPaymentDone() {
        val command = DoBindPaymentDoneCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.doBindPaymentDone()
        }
        viewCommands.afterApply(command)
    }

    /**
     * This tag is separate from doBindPaymentDone, so both can be pending together, and they are
     * delivered in call order.
     */
    override fun doUnBinePaymentDone() {
        val command = DoUnBinePaymentDoneCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.doUnBinePaymentDone()
        }
        viewCommands.afterApply(command)
    }

    override fun showHistory() {
        val command = ShowHistoryCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showHistory()
        }
        viewCommands.afterApply(command)
    }

    /**
     * As with the orders pair, the queue keeps the latest showHistory and the latest hideHistory,
     * and whichever was called last decides the final state on replay.
     */
    override fun hideHistory() {
        val command = HideHistoryCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.hideHistory()
        }
        viewCommands.afterApply(command)
    }

    /**
     * For example, showProgress then hideProgress while no view is attached leaves both commands;
     * on attach the progress is shown and then hidden, so it ends hidden.
     */
    override fun showProgress() {
        val command = ShowProgressCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showProgress()
        }
        viewCommands.afterApply(command)
    }

    override fun hideProgress() {
        val command = HideProgressCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.hideProgress()
        }
        viewCommands.afterApply(command)
    }

    /**
     * The commands are inner classes, so each one holds a reference to this view state as well as
     * its own arguments.
     */
    inner class GoToBackCommand : ViewCommand<BalanceView>("goToBack", OneExecutionStateStrategy::class.java) {
        override fun apply(view: BalanceView) {
            view.goToBack()
        }
    }

    /**
     * The string passed up is the tag the strategies compare, so AddToEndSingle replaces the right
     * entry only while each method's tag stays distinct.
     */
    inner class GoToOrdersCommand(val balance: Int) : ViewCommand<BalanceView>("goToOrders", OneExecutionStateStrategy::class.java) {
        override fun apply(view: BalanceView) {
            view.goToOrders(balance)
        }
    }

    inner class GoToHistoryCommand(val lastBalance: Int,
                                   val operations: List<BalanceOperationModel>,
                                   val from: Date,
                                   val to: Date) : ViewCommand<BalanceView>("goToHistory", OneExecutionStateStrategy::class.java) {
        override fun apply(view: BalanceView) {
            view.goToHistory(lastBalance, operations, from, to)
        }
    }

    inner class GoToPayByCardCommand(val value: Int) : ViewCommand<BalanceView>("goToPayByCard", OneExecutionStateStrategy::class.java) {
        override fun apply(view: BalanceView) {
            view.goToPayByCard(value)
        }
    }

    inner class GoToPayByBankCommand(val value: Int) : ViewCommand<BalanceView>("goToPayByBank", OneExecutionStateStrategy::class.java) {
        override fun apply(view: BalanceView) {
            view.goToPayByBank(value)
        }
    }

    inner class GoToPayByVariantsCommand(val value: Int) : ViewCommand<BalanceView>("goToPayByVariants", OneExecutionStateStrategy::class.java) {
        override fun apply(view: BalanceView) {
            view.goToPayByVariants(value)
        }
    }

    /**
     * ViewCommands consults this strategy class, so changing it alters replay even if the
     * interface annotation stays the same.
     */
    inner class CheckPermissionsCommand : ViewCommand<BalanceView>("checkPermissions", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BalanceView) {
            view.checkPermissions()
        }
    }

    /**
     * The queue also calls apply on reattach, and it replays the stored balance and locker
     * unchanged.
     */
    inner class InitBalanceCommand(val balance: BalanceModel, val locker: BalanceView.Locker) : ViewCommand<BalanceView>("initBalance", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BalanceView) {
            view.initBalance(balance, locker)
        }
    }

    inner class ShowOrdersCommand(val orders: List<BalanceOrderModel>) : ViewCommand<BalanceView>("showOrders", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BalanceView) {
            view.showOrders(orders)
        }
    }

    inner class HideOrdersCommand : ViewCommand<BalanceView>("hideOrders", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BalanceView) {
            view.hideOrders()
        }
    }

    inner class RefreshReplenishValueCommand : ViewCommand<BalanceView>("refreshReplenishValue", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BalanceView) {
            view.refreshReplenishValue()
        }
    }

    inner class RefreshOrdersCommand : ViewCommand<BalanceView>("refreshOrders", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BalanceView) {
            view.refreshOrders()
        }
    }

    inner class RefreshScrollCommand : ViewCommand<BalanceView>("refreshScroll", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BalanceView) {
            view.refreshScroll()
        }
    }

    /**
     * With the one-shot strategy, a reapply on attach delivers this command and then drops it.
     */
    inner class DoBindPaymentDoneCommand : ViewCommand<BalanceView>("doBindPaymentDone", OneExecutionStateStrategy::class.java) {
        override fun apply(view: BalanceView) {
            view.doBindPaymentDone()
        }
    }

    inner class DoUnBinePaymentDoneCommand : ViewCommand<BalanceView>("doUnBinePaymentDone", OneExecutionStateStrategy::class.java) {
        override fun apply(view: BalanceView) {
            view.doUnBinePaymentDone()
        }
    }

    inner class ShowHistoryCommand : ViewCommand<BalanceView>("showHistory", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BalanceView) {
            view.showHistory()
        }
    }

    inner class HideHistoryCommand : ViewCommand<BalanceView>("hideHistory", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BalanceView) {
            view.hideHistory()
        }
    }

    inner class ShowProgressCommand : ViewCommand<BalanceView>("showProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BalanceView) {
            view.showProgress()
        }
    }

    inner class HideProgressCommand : ViewCommand<BalanceView>("hideProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BalanceView) {
            view.hideProgress()
        }
    }
}
