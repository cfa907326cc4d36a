/*
 * Stands between the presenter and any attached VehicleModificationsView, turning every call into
 * a command object that Moxy's view-state queue keeps or drops according to its strategy. Each
 * method follows the same order: build the command, let the queue record it, stop if no view is
 * attached, otherwise call every attached view and then tell the queue the command ran. With no
 * view attached, the recorded command waits and is replayed when a view attaches. One-execution
 * commands are removed once they have run, and add-to-end-single commands replace the earlier
 * command for the same method.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.vehicle.modifications

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.garage.EVehicle
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.garage.EVehicleModification

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `VehicleModificationsView$$State` : MvpViewState<VehicleModificationsView>(), VehicleModificationsView {

    override fun goToBack() {

        val command = GoToBackCommand()

        // Must run before the view check, so the command is queued even when no view is attached
        // and can be replayed later.
        viewCommands.beforeApply(command)

        // Returning here skips afterApply, so a one-execution command stays queued until a view
        // attaches and receives it.
        if (hasNotView()) return

        for (view in views) {

            view.goToBack()
        }

        // For a one-execution command this removes it from the queue, so a later reattach does not
        // repeat the back navigation.
        viewCommands.afterApply(command)
    }

    override fun goBackToMain() {

        val command = GoBackToMainCommand()

        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {

            view.goBackToMain()
        }

        viewCommands.afterApply(command)
    }

    override fun initToolbar(title: String) {

        // Under add-to-end-single, this replaces any earlier toolbar command, so a new view sees
        // only the latest title.
        val command = InitToolbarCommand(title)

        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {

            view.initToolbar(title)
        }

        viewCommands.afterApply(command)
    }

    override fun update(vehicle: EVehicle) {

        // Only the most recent vehicle is kept for replay, so a recreated fragment rebuilds its
        // list from the last data sent.
        val command = UpdateCommand(vehicle)

        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {

            view.update(vehicle)
        }

        viewCommands.afterApply(command)
    }

    override fun filtered(query: String, modifications: List<EVehicleModification>) {

        // The query and its result list travel in one command, so the replayed filter always
        // matches the query that produced it.
        val command = FilteredCommand(query, modifications)

        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {

            view.filtered(query, modifications)
        }

        viewCommands.afterApply(command)
    }

    override fun showProgressIndexation(percent: Int) {

        val command = ShowProgressIndexationCommand(percent)

        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {

            view.showProgressIndexation(percent)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Each command stores its call's arguments and, through apply(), repeats that call on
     * whichever view the queue replays it to.
     */
    inner class GoToBackCommand : ViewCommand<VehicleModificationsView>("goToBack", OneExecutionStateStrategy::class.java) {

        override fun apply(view: VehicleModificationsView) {

            view.goToBack()
        }
    }

    inner class GoBackToMainCommand : ViewCommand<VehicleModificationsView>("goBackToMain", OneExecutionStateStrategy::class.java) {

        override fun apply(view: VehicleModificationsView) {

            view.goBackToMain()
        }
    }

    inner class InitToolbarCommand(val title: String) : ViewCommand<VehicleModificationsView>("initToolbar", AddToEndSingleStrategy::class.java) {

        override fun apply(view: VehicleModificationsView) {

            view.initToolbar(title)
        }
    }

    inner class UpdateCommand(val vehicle: EVehicle) : ViewCommand<VehicleModificationsView>("update", AddToEndSingleStrategy::class.java) {

        override fun apply(view: VehicleModificationsView) {

            view.update(vehicle)
        }
    }

    /**
     * Holds a reference to the presenter's list as passed in, and replays that same list later.
     */
    inner class FilteredCommand(val query: String, val modifications: List<EVehicleModification>) : ViewCommand<VehicleModificationsView>("filtered", AddToEndSingleStrategy::class.java) {

        override fun apply(view: VehicleModificationsView) {

            view.filtered(query, modifications)
        }
    }

    /**
     * Runs once like the navigation commands, so a reattached view does not get an old percentage
     * back.
     */
    inner class ShowProgressIndexationCommand(val percent: Int) : ViewCommand<VehicleModificationsView>("showProgressIndexation", OneExecutionStateStrategy::class.java) {

        override fun apply(view: VehicleModificationsView) {

            view.showProgressIndexation(percent)
        }
    }
}
