/*
 * Implements UsedInfoView by turning every call into a command object, passing it through Moxy's
 * queue and forwarding it to each attached view. Every method keeps the same order: beforeApply
 * lets the command's strategy edit the queue, the call returns early when no view is attached, the
 * views are called, and then afterApply lets the strategy drop the command. The strategies decide
 * what a newly attached view replays, so the choice per command shapes the restored screen state.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.products.usedInfo

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SingleStateStrategy

// Moxy resolves the view state by the "$$State" suffix
class `UsedInfoView$$State` : MvpViewState<UsedInfoView>(), UsedInfoView {

    /**
     * Under SingleStateStrategy beforeApply clears the queue first. After showProgress, update and
     * hideProgress, a reattached view replays only hideProgress.
     */
    override fun hideProgress() {
        val command = HideProgressCommand()
        viewCommands.beforeApply(command)

        // With no view attached the call ends here, and the command stays queued for the next
        // attach.
        if (hasNotView()) return

        for (view in views) {
            view.hideProgress()
        }

        // SingleStateStrategy leaves the command in the queue here, so it remains the state to
        // restore.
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

    override fun hideAddToCartProgress() {
        val command = HideAddToCartProgressCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.hideAddToCartProgress()
        }

        viewCommands.afterApply(command)
    }

    /**
     * This follows the same single-state rule, so showing cart progress also discards any pending
     * page progress command.
     */
    override fun showAddToCartProgress() {
        val command = ShowAddToCartProgressCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showAddToCartProgress()
        }

        viewCommands.afterApply(command)
    }

    /**
     * Error and completion calls clear the queue as well, so only the latest cart outcome survives
     * a reattach.
     */
    override fun showAddToCartError() {
        val command = ShowAddToCartErrorCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showAddToCartError()
        }

        viewCommands.afterApply(command)
    }

    override fun addToCartComplete() {
        val command = AddToCartCompleteCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.addToCartComplete()
        }

        viewCommands.afterApply(command)
    }

    /**
     * The flag is captured in the command so a replay passes the same value.
     */
    override fun showContent(show: Boolean) {
        val command = ShowContentCommand(show)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showContent(show)
        }

        viewCommands.afterApply(command)
    }

    /**
     * The title arrives already defaulted by the interface declaration, because an override cannot
     * declare its own default.
     */
    override fun initToolbar(title: String) {
        val command = InitToolbarCommand(title)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.initToolbar(title)
        }

        viewCommands.afterApply(command)
    }

    /**
     * This is queued under OneExecutionStateStrategy, which appends rather than clears, so earlier
     * state commands survive.
     */
    override fun goToBack() {
        val command = GoToBackCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.goToBack()
        }

        // The strategy removes the command after delivery, so a later attach does not go back a
        // second time.
        viewCommands.afterApply(command)
    }

    /**
     * The index is stored so that a call made while no view is attached still opens the right
     * photo once a view attaches.
     */
    override fun clickPhoto(index: Int) {
        val command = ClickPhotoCommand(index)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.clickPhoto(index)
        }

        viewCommands.afterApply(command)
    }

    /**
     * AddToEndStrategy appends without clearing, but the next single-state call wipes these
     * entries as well.
     */
    override fun update() {
        val command = UpdateCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.update()
        }

        // The append strategy keeps the command, so each update call adds another replay entry.
        viewCommands.afterApply(command)
    }

    /**
     * Each command class pairs the method's tag with the same strategy the interface assigns, and
     * that strategy decides how the queue treats it.
     */
    inner class HideProgressCommand : ViewCommand<UsedInfoView>("hideProgress", SingleStateStrategy::class.java) {
        override fun apply(view: UsedInfoView) {
            view.hideProgress()
        }
    }

    inner class ShowProgressCommand : ViewCommand<UsedInfoView>("showProgress", SingleStateStrategy::class.java) {
        override fun apply(view: UsedInfoView) {
            view.showProgress()
        }
    }

    inner class HideAddToCartProgressCommand : ViewCommand<UsedInfoView>("hideAddToCartProgress", SingleStateStrategy::class.java) {
        override fun apply(view: UsedInfoView) {
            view.hideAddToCartProgress()
        }
    }

    inner class ShowAddToCartProgressCommand : ViewCommand<UsedInfoView>("showAddToCartProgress", SingleStateStrategy::class.java) {
        override fun apply(view: UsedInfoView) {
            view.showAddToCartProgress()
        }
    }

    inner class ShowAddToCartErrorCommand : ViewCommand<UsedInfoView>("showAddToCartError", SingleStateStrategy::class.java) {
        override fun apply(view: UsedInfoView) {
            view.showAddToCartError()
        }
    }

    inner class AddToCartCompleteCommand : ViewCommand<UsedInfoView>("addToCartComplete", SingleStateStrategy::class.java) {
        override fun apply(view: UsedInfoView) {
            view.addToCartComplete()
        }
    }

    /**
     * The show value is stored so a replay restores the last visibility value.
     */
    inner class ShowContentCommand(@JvmField val show: Boolean) : ViewCommand<UsedInfoView>("showContent", SingleStateStrategy::class.java) {
        override fun apply(view: UsedInfoView) {
            view.showContent(show)
        }
    }

    inner class InitToolbarCommand(@JvmField val title: String) : ViewCommand<UsedInfoView>("initToolbar", SingleStateStrategy::class.java) {
        override fun apply(view: UsedInfoView) {
            view.initToolbar(title)
        }
    }

    inner class GoToBackCommand : ViewCommand<UsedInfoView>("goToBack", OneExecutionStateStrategy::class.java) {
        override fun apply(view: UsedInfoView) {
            view.goToBack()
        }
    }

    inner class ClickPhotoCommand(@JvmField val index: Int) : ViewCommand<UsedInfoView>("clickPhoto", OneExecutionStateStrategy::class.java) {
        override fun apply(view: UsedInfoView) {
            view.clickPhoto(index)
        }
    }

    /**
     * It carries no data, so a replay only calls update again.
     */
    inner class UpdateCommand() : ViewCommand<UsedInfoView>("update", AddToEndStrategy::class.java) {
        override fun apply(view: UsedInfoView) {
            view.update()
        }
    }

}
