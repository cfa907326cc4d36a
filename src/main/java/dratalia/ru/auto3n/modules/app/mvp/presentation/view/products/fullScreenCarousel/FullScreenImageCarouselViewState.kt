/*
 * Implements the carousel view by recording each call as a command in Moxy's queue and forwarding
 * it to every attached view. Each method keeps one order: the command's strategy updates the
 * queue, the call stops if no view is attached, the attached views are called, and then the
 * strategy may trim the queue.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.products.fullScreenCarousel

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SingleStateStrategy

// Moxy resolves the view state by the "$$State" suffix
class `FullScreenImageCarouselView$$State` : MvpViewState<FullScreenImageCarouselView>(), FullScreenImageCarouselView {

    override fun initToolbar(title: String) {
        val command = InitToolbarCommand(title)
        // This runs before the view check so the command is queued even while no view is attached
        // and is replayed on the next attach.
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.initToolbar(title)
        }

        viewCommands.afterApply(command)
    }

    override fun goToBack() {
        val command = GoToBackCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.goToBack()
        }

        // The one-execution strategy removes the command here, so a later attach does not navigate
        // back again.
        viewCommands.afterApply(command)
    }

    override fun update(images: Array<String>) {
        val command = UpdateCommand(images)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.update(images)
        }

        viewCommands.afterApply(command)
    }


    /**
     * The title is stored in the command so a replay passes the same value the original call had.
     */
    inner class InitToolbarCommand(@JvmField val title: String) : ViewCommand<FullScreenImageCarouselView>("initToolbar", SingleStateStrategy::class.java) {
        override fun apply(view: FullScreenImageCarouselView) {
            view.initToolbar(title)
        }
    }

    inner class GoToBackCommand : ViewCommand<FullScreenImageCarouselView>("goToBack", OneExecutionStateStrategy::class.java) {
        override fun apply(view: FullScreenImageCarouselView) {
            view.goToBack()
        }
    }

    inner class UpdateCommand(@JvmField val images: Array<String>) : ViewCommand<FullScreenImageCarouselView>("update", AddToEndStrategy::class.java) {
        override fun apply(view: FullScreenImageCarouselView) {
            view.update(images)
        }
    }
}
