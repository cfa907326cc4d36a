/*
 * Routes each call on the view interface through Moxy's command queue before passing it to every
 * attached view. Each method wraps its arguments in a command and lets the queue record it with
 * beforeApply. If views are attached, it calls the method on each of them and then runs
 * afterApply. Each strategy decides what stays in the queue, and Moxy uses what remains to restore
 * a view that attaches later.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.vehicle_binder.ui

import kotlin.Pair

import dratalia.ru.auto3n.modules.domain.boundaries.entities.Entity

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Presenters call this class instead of the real view, so a command sent while the screen is
 * detached is still queued rather than lost.
 */
class `VehicleBinderView$$State` : MvpViewState<VehicleBinderView>(), VehicleBinderView {
    override fun hideProgress() {
        val command = HideProgressCommand()
        viewCommands.beforeApply(command)
        // Returning here skips afterApply, so the command stays queued exactly as beforeApply left
        // it. It reaches a view only when one attaches and the queue is replayed.
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.hideProgress()
        }
        // For OneExecutionStateStrategy commands, this step removes the command after delivery,
        // which is why close and error are not replayed.
        viewCommands.afterApply(command)
    }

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

    override fun goToClose() {
        val command = GoToCloseCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.goToClose()
        }
        viewCommands.afterApply(command)
    }

    /**
     * Because the strategy is one-shot, an error shown while no view is attached is held and shown
     * once, on the next attach.
     */
    override fun showErrorBind() {
        val command = ShowErrorBindCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showErrorBind()
        }
        viewCommands.afterApply(command)
    }

    /**
     * Under AddToEndSingleStrategy, only the latest dropExclude survives, whatever its id. If
     * dropExclude(3) and then dropExclude(5) are sent while detached, a reattached view receives
     * only 5.
     */
    override fun dropExclude(id: Int) {
        val command = DropExcludeCommand(id)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.dropExclude(id)
        }
        viewCommands.afterApply(command)
    }

    override fun disableBind() {
        val command = DisableBindCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.disableBind()
        }
        viewCommands.afterApply(command)
    }

    override fun enableBind() {
        val command = EnableBindCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.enableBind()
        }
        viewCommands.afterApply(command)
    }

    override fun visualizeToolbar(title: String) {
        val command = VisualizeToolbarCommand(title)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.visualizeToolbar(title)
        }
        viewCommands.afterApply(command)
    }

    override fun visualizeContent(
        toolbarTitle: String,
        headerTitle: String,
        pairs: List<Pair<Long, Entity>>
    ) {
        // The command keeps the toolbar title, header title and list passed in, so the same
        // arguments are replayed on reattach.
        val command = VisualizeContentCommand(toolbarTitle, headerTitle, pairs)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.visualizeContent(toolbarTitle, headerTitle, pairs)
        }
        viewCommands.afterApply(command)
    }

    /**
     * lockUI and unlockUI have different tags, so both can be queued, and replay follows queue
     * order. For example, lock then unlock gives [lock, unlock]. Calling lock again removes the
     * older lock and appends a new one, giving [unlock, lock], so the view ends up locked. The
     * same holds for the progress and bind pairs.
     */
    override fun lockUI() {
        val command = LockUICommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.lockUI()
        }
        viewCommands.afterApply(command)
    }

    override fun unlockUI() {
        val command = UnlockUICommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.unlockUI()
        }
        viewCommands.afterApply(command)
    }

    /**
     * The tag string passed to ViewCommand is how AddToEndSingleStrategy finds an earlier command
     * of the same kind to replace. Each command class needs its own tag, or different commands
     * would overwrite each other.
     */
    inner class HideProgressCommand :
        ViewCommand<VehicleBinderView>("hideProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: VehicleBinderView) {
            view.hideProgress()
        }
    }

    inner class ShowProgressCommand :
        ViewCommand<VehicleBinderView>("showProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: VehicleBinderView) {
            view.showProgress()
        }
    }

    inner class GoToCloseCommand :
        ViewCommand<VehicleBinderView>("goToClose", OneExecutionStateStrategy::class.java) {
        override fun apply(view: VehicleBinderView) {
            view.goToClose()
        }
    }

    inner class ShowErrorBindCommand :
        ViewCommand<VehicleBinderView>("showErrorBind", OneExecutionStateStrategy::class.java) {
        override fun apply(view: VehicleBinderView) {
            view.showErrorBind()
        }
    }

    /**
     * The id is held so the same value reaches views that attach after the call.
     */
    inner class DropExcludeCommand(@JvmField val id: Int) :
        ViewCommand<VehicleBinderView>("dropExclude", AddToEndSingleStrategy::class.java) {
        override fun apply(view: VehicleBinderView) {
            view.dropExclude(id)
        }
    }

    inner class DisableBindCommand :
        ViewCommand<VehicleBinderView>("disableBind", AddToEndSingleStrategy::class.java) {
        override fun apply(view: VehicleBinderView) {
            view.disableBind()
        }
    }

    inner class EnableBindCommand :
        ViewCommand<VehicleBinderView>("enableBind", AddToEndSingleStrategy::class.java) {
        override fun apply(view: VehicleBinderView) {
            view.enableBind()
        }
    }

    inner class VisualizeToolbarCommand(@JvmField val title: String) :
        ViewCommand<VehicleBinderView>("visualizeToolbar", AddToEndSingleStrategy::class.java) {
        override fun apply(view: VehicleBinderView) {
            view.visualizeToolbar(title)
        }
    }

    /**
     * All three arguments are stored so a replay rebuilds the same content without asking the
     * presenter again.
     */
    inner class VisualizeContentCommand(
        @JvmField val toolbarTitle: String,
        @JvmField val headerTitle: String,
        @JvmField val pairs: List<Pair<Long, Entity>>
    ) :
        ViewCommand<VehicleBinderView>("visualizeContent", AddToEndSingleStrategy::class.java) {
        override fun apply(view: VehicleBinderView) {
            view.visualizeContent(toolbarTitle, headerTitle, pairs)
        }
    }

    inner class LockUICommand :
        ViewCommand<VehicleBinderView>("lockUI", AddToEndSingleStrategy::class.java) {
        override fun apply(view: VehicleBinderView) {
            view.lockUI()
        }
    }

    inner class UnlockUICommand :
        ViewCommand<VehicleBinderView>("unlockUI", AddToEndSingleStrategy::class.java) {
        override fun apply(view: VehicleBinderView) {
            view.unlockUI()
        }
    }
}
