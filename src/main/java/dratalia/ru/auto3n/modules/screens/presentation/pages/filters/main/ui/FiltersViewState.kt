/*
 * Implements the view interface as a Moxy view state that sits between the presenter and the real
 * views. Each override wraps its arguments in a command and lets the command queue apply that
 * command's strategy. It then forwards the call to every attached view and finally lets the queue
 * finish the command. The inner command classes keep the arguments so the queue can replay them
 * through apply when a view attaches later. State commands use AddToEndSingleStrategy, and the two
 * navigation commands use OneExecutionStateStrategy, matching the annotations on the interface.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.filters.main.ui

import dratalia.ru.auto3n.modules.domain.boundaries.entities.filters.EFilterAttribute
import dratalia.ru.auto3n.modules.screens.data.models.filters.FiltersType

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `FiltersView$$State`: MvpViewState<FiltersView>(), FiltersView {

    override fun hideProgress() {
        val command = HideProgressCommand()
        // beforeApply runs the strategy first, so the command is queued even when no view is
        // attached and can be replayed once one attaches.
        viewCommands.beforeApply(command)
        // Returning here skips afterApply, so with no view the command stays queued and is not
        // lost.
        if (hasNotView()) return
        for (view in views) {
            view.hideProgress()
        }
        // afterApply lets the strategy finish the command; for the one-shot strategy this is where
        // it leaves the queue, so it does not run again on a reattach.
        viewCommands.afterApply(command)
    }

    /**
     * Show and hide progress are separate command classes, so both can sit in the queue at once.
     * Each new call removes the earlier command of its class and moves to the end, so the later
     * call wins on replay. For example, show, hide, show leaves hide then show queued, and a
     * reattached view ends with progress visible.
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

    override fun showNoPositions() {
        val command = ShowNoPositionsCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showNoPositions()
        }
        viewCommands.afterApply(command)
    }

    /**
     * The no-positions and has-positions commands are queued independently, like the progress
     * pair, so whichever was called last decides what a reattached view shows. The count replayed
     * is the one from the latest showHasPositions call.
     */
    override fun showHasPositions(count: Long) {
        val command = ShowHasPositionsCommand(count)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showHasPositions(count)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Drop visibility follows the same last-call-wins replay as progress, with at most one
     * HideDropCommand and one ShowDropCommand queued at a time.
     */
    override fun hideDrop() {
        val command = HideDropCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.hideDrop()
        }
        viewCommands.afterApply(command)
    }

    override fun showDrop() {
        val command = ShowDropCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showDrop()
        }
        viewCommands.afterApply(command)
    }

    /**
     * Apply visibility works the same way as the drop pair.
     */
    override fun hideApply() {
        val command = HideApplyCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.hideApply()
        }
        viewCommands.afterApply(command)
    }

    override fun showApply() {
        val command = ShowApplyCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showApply()
        }
        viewCommands.afterApply(command)
    }

    /**
     * Only the latest UpdateAtCommand stays in the queue, so a reattached view replays a single
     * attribute change, not every change made while it was detached. Its place relative to the
     * queued UpdateCommand follows call order.
     */
    override fun updateAt(attribute: EFilterAttribute) {
        val command = UpdateAtCommand(attribute)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.updateAt(attribute)
        }
        viewCommands.afterApply(command)
    }

    /**
     * The command keeps a reference to the given set and type and replays them as they are at
     * replay time.
     */
    override fun update(attributes: Set<EFilterAttribute>, filtersType: FiltersType) {
        val command = UpdateCommand(attributes, filtersType)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.update(attributes, filtersType)
        }
        viewCommands.afterApply(command)
    }

    override fun visualizeTitle(title: String) {
        val command = VisualizeTitleCommand(title)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.visualizeTitle(title)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Marked one-shot: if no view is attached, the command waits in the queue, runs once on the
     * next attach and is then dropped, so navigation is not repeated on later reattaches.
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

    /**
     * Same one-shot handling as goToBack; the replayed call gets the same tag and attribute that
     * were passed here.
     */
    override fun goToSubFilters(tag: String, attribute: EFilterAttribute) {
        val command = GoToSubFiltersCommand(tag, attribute)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.goToSubFilters(tag, attribute)
        }
        viewCommands.afterApply(command)
    }

    override fun setDropBtnTitle(title: String) {
        val command = SetDropBtnTitleCommand(title)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.setDropBtnTitle(title)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Each command passes its method name and strategy class to ViewCommand, and the queue handles
     * the command according to that strategy class.
     */
    inner class HideProgressCommand : ViewCommand<FiltersView>(
        "hideProgress",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: FiltersView) {
            view.hideProgress()
        }
    }

    inner class ShowProgressCommand : ViewCommand<FiltersView>(
        "showProgress",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: FiltersView) {
            view.showProgress()
        }
    }

    inner class ShowNoPositionsCommand : ViewCommand<FiltersView>(
        "showNoPositions",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: FiltersView) {
            view.showNoPositions()
        }
    }

    inner class ShowHasPositionsCommand(val count: Long) : ViewCommand<FiltersView>(
        "showHasPositions",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: FiltersView) {
            view.showHasPositions(count)
        }
    }

    inner class HideDropCommand : ViewCommand<FiltersView>(
        "hideDrop",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: FiltersView) {
            view.hideDrop()
        }
    }

    inner class ShowDropCommand : ViewCommand<FiltersView>(
        "showDrop",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: FiltersView) {
            view.showDrop()
        }
    }

    inner class HideApplyCommand : ViewCommand<FiltersView>(
        "hideApply",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: FiltersView) {
            view.hideApply()
        }
    }

    inner class ShowApplyCommand : ViewCommand<FiltersView>(
        "showApply",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: FiltersView) {
            view.showApply()
        }
    }

    inner class UpdateAtCommand(val attribute: EFilterAttribute) : ViewCommand<FiltersView>(
        "updateAt",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: FiltersView) {
            view.updateAt(attribute)
        }
    }

    inner class UpdateCommand(val attributes: Set<EFilterAttribute>, val filtersType: FiltersType) : ViewCommand<FiltersView>(
        "update",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: FiltersView) {
            view.update(
                attributes, filtersType
            )
        }
    }

    inner class VisualizeTitleCommand(val title: String) : ViewCommand<FiltersView>(
        "visualizeTitle",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: FiltersView) {
            view.visualizeTitle(title)
        }
    }

    /**
     * GoToBackCommand and GoToSubFiltersCommand are the only commands here with
     * OneExecutionStateStrategy, and so the only ones removed after they run.
     */
    inner class GoToBackCommand : ViewCommand<FiltersView>(
        "goToBack",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: FiltersView) {
            view.goToBack()
        }
    }

    inner class GoToSubFiltersCommand(private val tag: String, val attribute: EFilterAttribute) : ViewCommand<FiltersView>(
        "goToSubFilters",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: FiltersView) {
            view.goToSubFilters(tag, attribute)
        }
    }

    inner class SetDropBtnTitleCommand(val title: String) : ViewCommand<FiltersView>(
        "setDropBtnTitle",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: FiltersView) {
            view.setDropBtnTitle(title)
        }
    }
}
