/*
 * Sits between the presenter and any attached ShopBonusesView. Each interface method wraps its
 * arguments in a command, records it in viewCommands, calls the same method on every attached
 * view, and then reports the command as applied. When no view is attached, the method stops after
 * recording, and the recorded commands are replayed in order through each command's apply once a
 * view attaches. Which commands stay recorded follows the strategy class passed to each command,
 * matching the annotations on ShopBonusesView.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.shop.bonuses

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `ShopBonusesView$$State` : MvpViewState<ShopBonusesView>(), ShopBonusesView {

    /**
     * Pattern shared by every method here: beforeApply records the command under its strategy. If
     * hasNotView returns true, both the view calls and afterApply are skipped. Otherwise the loop
     * reaches each attached view, and afterApply lets the strategy drop the command if it runs
     * only once.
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

    /**
     * With AddToEndSingle, recording removes any earlier command of the same class and appends the
     * new one. So showProgress, hideProgress, showProgress leaves [hideProgress, showProgress],
     * and a reattached view ends with progress visible.
     */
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
     * Showing and hiding the error block are separate command classes. Both can be recorded at
     * once, and their order decides the state a new view ends in.
     */
    override fun hideErrorSW() {
        val command = HideErrorSWCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.hideErrorSW()
        }
        viewCommands.afterApply(command)
    }

    override fun showErrorSW() {
        val command = ShowErrorSWCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showErrorSW()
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
     * goToBack uses OneExecution. With no view attached, it stays queued and runs once on the next
     * attach; otherwise afterApply removes it at once, so a recreated view does not navigate
     * again.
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

    override fun goToRules() {
        val command = GoToRulesCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.goToRules()
        }
        viewCommands.afterApply(command)
    }

    override fun hideBonusesByRegistration() {
        val command = HideBonusesByRegistrationCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.hideBonusesByRegistration()
        }
        viewCommands.afterApply(command)
    }

    override fun visualizeBonusesByRegistration(scores: Int) {
        // The command keeps scores so that a replay draws the same figure; calling with 5 and then
        // 10 leaves only the 10 command recorded.
        val command = VisualizeBonusesByRegistrationCommand(scores)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.visualizeBonusesByRegistration(scores)
        }
        viewCommands.afterApply(command)
    }

    override fun hideDiscountBySelfOrdering() {
        val command = HideDiscountBySelfOrderingCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.hideDiscountBySelfOrdering()
        }
        viewCommands.afterApply(command)
    }

    override fun visualizeDiscountBySelfOrdering(percent: Double) {
        val command = VisualizeDiscountBySelfOrderingCommand(percent)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.visualizeDiscountBySelfOrdering(percent)
        }
        viewCommands.afterApply(command)
    }

    override fun hidePercentByItems() {
        val command = HidePercentByItemsCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.hidePercentByItems()
        }
        viewCommands.afterApply(command)
    }

    /**
     * pairs goes unchanged to each attached view and is kept in the command for replay.
     */
    override fun visualizePercentByItems(pairs: List<Pair<Double, String>>) {
        val command = VisualizePercentByItemsCommand(pairs)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.visualizePercentByItems(pairs)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Each command class carries a tag equal to its method name and the strategy declared on
     * ShopBonusesView; apply calls the matching view method on replay.
     */
    inner class HideProgressCommand :
            ViewCommand<ShopBonusesView>("hideProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ShopBonusesView) {
            view.hideProgress()
        }
    }

    inner class ShowProgressCommand :
            ViewCommand<ShopBonusesView>("showProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ShopBonusesView) {
            view.showProgress()
        }
    }

    inner class HideErrorSWCommand :
            ViewCommand<ShopBonusesView>("hideErrorSW", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ShopBonusesView) {
            view.hideErrorSW()
        }
    }

    inner class ShowErrorSWCommand :
            ViewCommand<ShopBonusesView>("showErrorSW", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ShopBonusesView) {
            view.showErrorSW()
        }
    }

    inner class HideContainerCommand :
            ViewCommand<ShopBonusesView>("hideContainer", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ShopBonusesView) {
            view.hideContainer()
        }
    }

    inner class ShowContainerCommand :
            ViewCommand<ShopBonusesView>("showContainer", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ShopBonusesView) {
            view.showContainer()
        }
    }

    /**
     * OneExecution here must match the annotation on goToBack; under AddToEndSingle, back
     * navigation would be replayed on every reattach.
     */
    inner class GoToBackCommand :
            ViewCommand<ShopBonusesView>("goToBack", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ShopBonusesView) {
            view.goToBack()
        }
    }

    /**
     * Same one-shot rule as GoToBackCommand, so the rules page opens at most once per call.
     */
    inner class GoToRulesCommand :
            ViewCommand<ShopBonusesView>("goToRules", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ShopBonusesView) {
            view.goToRules()
        }
    }

    inner class HideBonusesByRegistrationCommand :
            ViewCommand<ShopBonusesView>("hideBonusesByRegistration", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ShopBonusesView) {
            view.hideBonusesByRegistration()
        }
    }

    /**
     * scores is captured at call time, and apply passes it to the view on each replay.
     */
    inner class VisualizeBonusesByRegistrationCommand(val scores: Int) :
            ViewCommand<ShopBonusesView>("visualizeBonusesByRegistration", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ShopBonusesView) {
            view.visualizeBonusesByRegistration(scores)
        }
    }

    inner class HideDiscountBySelfOrderingCommand :
            ViewCommand<ShopBonusesView>("hideDiscountBySelfOrdering", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ShopBonusesView) {
            view.hideDiscountBySelfOrdering()
        }
    }

    /**
     * percent is kept for replay; a later call replaces this command in the record.
     */
    inner class VisualizeDiscountBySelfOrderingCommand(val percent: Double) :
            ViewCommand<ShopBonusesView>("visualizeDiscountBySelfOrdering", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ShopBonusesView) {
            view.visualizeDiscountBySelfOrdering(percent)
        }
    }

    inner class HidePercentByItemsCommand :
            ViewCommand<ShopBonusesView>("hidePercentByItems", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ShopBonusesView) {
            view.hidePercentByItems()
        }
    }

    /**
     * The last command of this kind wins: a second visualizePercentByItems call replaces the
     * recorded pairs, so a replay adds only the latest list's rows to a new view.
     */
    inner class VisualizePercentByItemsCommand(val pairs: List<Pair<Double, String>>) :
            ViewCommand<ShopBonusesView>("visualizePercentByItems", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ShopBonusesView) {
            view.visualizePercentByItems(pairs)
        }
    }
}
