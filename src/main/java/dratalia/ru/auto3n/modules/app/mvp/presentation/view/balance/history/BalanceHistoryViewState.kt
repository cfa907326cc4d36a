/*
 * Sits between the presenter and the attached BalanceHistoryView instances, recording each call as
 * a command so that views attaching later can be brought up to date. Each method follows the same
 * path: wrap the arguments in a command, pass it to viewCommands.beforeApply, return if no view is
 * attached, and otherwise call every attached view before reporting through afterApply. The
 * strategy class named in each command decides what those two calls keep, and the command's apply
 * replays it on a view that attaches later.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.balance.history

import java.util.Date
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.balance.BalanceOperationModel
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `BalanceHistoryView$$State` : MvpViewState<BalanceHistoryView>(), BalanceHistoryView {

    /**
     * Carries OneExecutionStateStrategy, so the command stays queued only until one view has
     * received it.
     */
    inner class GoToBackCommand : ViewCommand<BalanceHistoryView>("goToBack", OneExecutionStateStrategy::class.java) {
        override fun apply(view: BalanceHistoryView) {
            view.goToBack()
        }
    }

    override fun goToBack() {
        val command = GoToBackCommand()
        // The command is recorded before the view check, so a call made while no view is attached
        // still stays queued and runs on the next attach.
        this.viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        // The views are called directly rather than through command.apply. afterApply then drops
        // this one-shot command, so a later replay will not pop the back stack a second time.
        views.forEach { view: BalanceHistoryView ->
            view.goToBack()
        }
        this.viewCommands.afterApply(command)
    }

    /**
     * Holds the preset date, so a picker requested while no view is attached later opens on that
     * same date.
     */
    inner class GoToDateFromSelectionCommand(val date: @JvmSuppressWildcards Date) : ViewCommand<BalanceHistoryView>("goToDateFromSelection", OneExecutionStateStrategy::class.java) {
        override fun apply(view: BalanceHistoryView) {
            view.goToDateFromSelection(date)
        }
    }

    override fun goToDateFromSelection(date: @JvmSuppressWildcards Date) {
        val command = GoToDateFromSelectionCommand(date)
        this.viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach { view: BalanceHistoryView ->
            view.goToDateFromSelection(date)
        }
        this.viewCommands.afterApply(command)
    }

    inner class GoToDateToSelectionCommand(val date: @JvmSuppressWildcards Date) : ViewCommand<BalanceHistoryView>("goToDateToSelection", OneExecutionStateStrategy::class.java) {
        override fun apply(view: BalanceHistoryView) {
            view.goToDateToSelection(date)
        }
    }

    override fun goToDateToSelection(date: @JvmSuppressWildcards Date) {
        val command = GoToDateToSelectionCommand(date)
        this.viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach { view: BalanceHistoryView ->
            view.goToDateToSelection(date)
        }
        this.viewCommands.afterApply(command)
    }

    /**
     * Keeps all three order values, so a navigation requested without a view carries the same
     * array once a view attaches.
     */
    inner class GoToOrderCommand(val orderNumber: String, val orderId: Long, val something: String) : ViewCommand<BalanceHistoryView>("goToOrder", OneExecutionStateStrategy::class.java) {
        override fun apply(view: BalanceHistoryView) {
            view.goToOrder(orderNumber, orderId, something)
        }
    }

    override fun goToOrder(orderNumber: String, orderId: Long, something: String) {
        val command = GoToOrderCommand(orderNumber, orderId, something)
        this.viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach { view: BalanceHistoryView ->
            view.goToOrder(orderNumber, orderId, something)
        }
        this.viewCommands.afterApply(command)
    }

    /**
     * Stores the list as passed, without copying it.
     */
    inner class UpdateOperationsCommand(val operations: List<@JvmSuppressWildcards BalanceOperationModel>) : ViewCommand<BalanceHistoryView>("updateOperations", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BalanceHistoryView) {
            view.updateOperations(operations)
        }
    }

    override fun updateOperations(operations: List<@JvmSuppressWildcards BalanceOperationModel>) {
        val command = UpdateOperationsCommand(operations)
        // Under AddToEndSingleStrategy a newer updateOperations replaces the older one in the
        // queue: calls with list A and then list B leave one command holding B.
        this.viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach { view: BalanceHistoryView ->
            view.updateOperations(operations)
        }
        this.viewCommands.afterApply(command)
    }

    inner class SetDateFromCommand(val date: @JvmSuppressWildcards Date) : ViewCommand<BalanceHistoryView>("setDateFrom", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BalanceHistoryView) {
            view.setDateFrom(date)
        }
    }

    /**
     * setDateFrom and setDateTo are different kinds of command, so the latest of each survives.
     * Two from-dates and one to-date leave one command of each.
     */
    override fun setDateFrom(date: @JvmSuppressWildcards Date) {
        val command = SetDateFromCommand(date)
        this.viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach { view: BalanceHistoryView ->
            view.setDateFrom(date)
        }
        this.viewCommands.afterApply(command)
    }

    inner class SetDateToCommand(val date: @JvmSuppressWildcards Date) : ViewCommand<BalanceHistoryView>("setDateTo", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BalanceHistoryView) {
            view.setDateTo(date)
        }
    }

    override fun setDateTo(date: @JvmSuppressWildcards Date) {
        val command = SetDateToCommand(date)
        this.viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach { view: BalanceHistoryView ->
            view.setDateTo(date)
        }
        this.viewCommands.afterApply(command)
    }

    inner class ShowDateFilterCommand : ViewCommand<BalanceHistoryView>("showDateFilter", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BalanceHistoryView) {
            view.showDateFilter()
        }
    }

    /**
     * showDateFilter and hideDateFilter do not replace each other, and the last one called moves
     * to the end. For show, hide, show the queue ends hide, show, so a replay leaves the filter
     * visible.
     */
    override fun showDateFilter() {
        val command = ShowDateFilterCommand()
        this.viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach { view: BalanceHistoryView ->
            view.showDateFilter()
        }
        this.viewCommands.afterApply(command)
    }

    inner class HideDateFilterCommand : ViewCommand<BalanceHistoryView>("hideDateFilter", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BalanceHistoryView) {
            view.hideDateFilter()
        }
    }

    override fun hideDateFilter() {
        val command = HideDateFilterCommand()
        this.viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach { view: BalanceHistoryView ->
            view.hideDateFilter()
        }
        this.viewCommands.afterApply(command)
    }

    inner class ShowProgressCommand : ViewCommand<BalanceHistoryView>("showProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BalanceHistoryView) {
            view.showProgress()
        }
    }

    /**
     * A showProgress after a hideProgress moves to the end of the queue, so a view that attaches
     * mid-load starts with the spinner running until hideProgress is called again.
     */
    override fun showProgress() {
        val command = ShowProgressCommand()
        this.viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach { view: BalanceHistoryView ->
            view.showProgress()
        }
        this.viewCommands.afterApply(command)
    }

    inner class HideProgressCommand : ViewCommand<BalanceHistoryView>("hideProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BalanceHistoryView) {
            view.hideProgress()
        }
    }

    override fun hideProgress() {
        val command = HideProgressCommand()
        this.viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach { view: BalanceHistoryView ->
            view.hideProgress()
        }
        this.viewCommands.afterApply(command)
    }

}
