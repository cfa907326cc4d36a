/*
 * Sits between the presenter and the fragment. Each FilterVariantsView call becomes a command
 * object, is recorded in viewCommands, is applied to every attached view and is then passed to
 * afterApply. With no view attached, the method stops after recording, and Moxy later replays the
 * command through its apply method. The strategy classes of the commands match the annotations on
 * FilterVariantsView.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.filters.child.ui

import dratalia.ru.auto3n.modules.domain.boundaries.entities.filters.EFilterAttribute
import dratalia.ru.auto3n.modules.domain.boundaries.entities.filters.EFilterVariant

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `FilterVariantsView$$State` : MvpViewState<FilterVariantsView>(), FilterVariantsView {

    override fun initToolbar(title: String) {
        val command = InitToolbarCommand(title)
        // beforeApply comes first, so the strategy records this command, dropping an older
        // initToolbar, even when no view is attached.
        viewCommands.beforeApply(command)

        // With no view attached the call ends here, and the recorded command waits for the next
        // attach.
        if (hasNotView()) return

        for (view in views) {
            view.initToolbar(title)
        }

        viewCommands.afterApply(command)
    }

    override fun update(attribute: EFilterAttribute) {
        val command = UpdateCommand(attribute)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.update(attribute)
        }

        viewCommands.afterApply(command)
    }

    override fun updateAt(variant: EFilterVariant) {
        // Under AddToEndSingleStrategy, updateAt(a) followed by updateAt(b) leaves only
        // updateAt(b) to replay to a newly attached view.
        val command = UpdateAtCommand(variant)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.updateAt(variant)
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

        // OneExecutionStateStrategy drops the command here once it has run, so reattaching the
        // view does not navigate back again.
        viewCommands.afterApply(command)
    }

    /**
     * Each command keeps its argument so apply can repeat the call exactly on a view that attaches
     * later.
     */
    inner class InitToolbarCommand(val title: String) :
            ViewCommand<FilterVariantsView>("initToolbar", AddToEndSingleStrategy::class.java) {
        override fun apply(view: FilterVariantsView) {
            view.initToolbar(title)
        }
    }

    inner class UpdateCommand(val attribute: EFilterAttribute) :
            ViewCommand<FilterVariantsView>("update", AddToEndSingleStrategy::class.java) {
        override fun apply(view: FilterVariantsView) {
            view.update(attribute)
        }
    }

    inner class UpdateAtCommand(val variant: EFilterVariant) :
            ViewCommand<FilterVariantsView>("updateAt", AddToEndSingleStrategy::class.java) {
        override fun apply(view: FilterVariantsView) {
            view.updateAt(variant)
        }
    }

    inner class GoToBackCommand :
            ViewCommand<FilterVariantsView>("goToBack", OneExecutionStateStrategy::class.java) {
        override fun apply(view: FilterVariantsView) {
            view.goToBack()
        }
    }
}
