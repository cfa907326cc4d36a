/*
 * Moxy view state for VehicleTechInfoView: each override wraps its call in a command, lets
 * viewCommands record it under the command's strategy, forwards the call to every attached view,
 * then lets the strategy finish. When no view is attached, the method returns after recording, so
 * the command is replayed once a view attaches. Commands under AddToEndSingleStrategy keep only
 * the latest of their kind, which restores current state; the two OneExecutionStateStrategy
 * commands run once and are then dropped.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.garage.ui.tech_info

import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.EVehicleProfile
import dratalia.ru.auto3n.modules.screens.presentation.base.fragment.DataSet
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `VehicleTechInfoView$$State` : MvpViewState<VehicleTechInfoView>(), VehicleTechInfoView {

    override fun setLoading(loading: Boolean) {
        val command = SetLoadingCommand(loading)
        // Recording happens before the view check so that, with no view attached, the command
        // still sits in the queue for replay.
        viewCommands.beforeApply(command)
        // Nothing to update now; the recorded command is applied when a view attaches.
        if (hasNotView()) return
        for (currentView in views) {
            currentView.setLoading(loading)
        }
        // For AddToEndSingleStrategy this step leaves the command queued, so a recreated view
        // receives the last loading flag again.
        viewCommands.afterApply(command)
    }

    /**
     * Replays the captured flag; a later setLoading replaces this command, so only the newest
     * value is restored.
     */
    inner class SetLoadingCommand(val loading: Boolean) :
        ViewCommand<VehicleTechInfoView>("setLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(view: VehicleTechInfoView) {
            view.setLoading(loading)
        }
    }

    override fun initViews() {
        val command = InitViewsCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (currentView in views) {
            currentView.initViews()
        }
        viewCommands.afterApply(command)
    }

    inner class InitViewsCommand :
        ViewCommand<VehicleTechInfoView>("initViews", AddToEndSingleStrategy::class.java) {
        override fun apply(view: VehicleTechInfoView) {
            view.initViews()
        }
    }

    /**
     * Like the setters below, this keeps only the most recent profile in the queue, so an earlier
     * profile is never replayed.
     */
    override fun updateProfile(profile: EVehicleProfile) {
        val command = UpdateProfileCommand(profile)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (currentView in views) {
            currentView.updateProfile(profile)
        }
        viewCommands.afterApply(command)
    }

    inner class UpdateProfileCommand(val profile: EVehicleProfile) :
        ViewCommand<VehicleTechInfoView>("updateProfile", AddToEndSingleStrategy::class.java) {
        override fun apply(view: VehicleTechInfoView) {
            view.updateProfile(profile)
        }
    }

    override fun setName(name: String?) {
        val command = SetNameCommand(name)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (currentView in views) {
            currentView.setName(name)
        }
        viewCommands.afterApply(command)
    }

    inner class SetNameCommand(val name: String?) :
        ViewCommand<VehicleTechInfoView>("setName", AddToEndSingleStrategy::class.java) {
        override fun apply(view: VehicleTechInfoView) {
            view.setName(name)
        }
    }

    override fun setModelInfo(modelInfo: String?) {
        val command = SetModelInfoCommand(modelInfo)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (currentView in views) {
            currentView.setModelInfo(modelInfo)
        }
        viewCommands.afterApply(command)
    }

    inner class SetModelInfoCommand(val modelInfo: String?) :
        ViewCommand<VehicleTechInfoView>("setModelInfo", AddToEndSingleStrategy::class.java) {
        override fun apply(view: VehicleTechInfoView) {
            view.setModelInfo(modelInfo)
        }
    }

    override fun setRegCode(code: String?) {
        val command = SetRegCodeCommand(code)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (currentView in views) {
            currentView.setRegCode(code)
        }
        viewCommands.afterApply(command)
    }

    inner class SetRegCodeCommand(val code: String?) :
        ViewCommand<VehicleTechInfoView>("setRegCode", AddToEndSingleStrategy::class.java) {
        override fun apply(view: VehicleTechInfoView) {
            view.setRegCode(code)
        }
    }

    /**
     * An empty list is recorded and replayed like any other and replaces any earlier list.
     */
    override fun setCharacteristicsList(list: List<Pair<String, String>>) {
        val command = SetCharacteristicsListCommand(list)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (currentView in views) {
            currentView.setCharacteristicsList(list)
        }
        viewCommands.afterApply(command)
    }

    inner class SetCharacteristicsListCommand(val list: List<Pair<String, String>>) :
        ViewCommand<VehicleTechInfoView>(
            "setCharacteristicsList",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(view: VehicleTechInfoView) {
            view.setCharacteristicsList(list)
        }
    }

    override fun goToEditVehicleName() {
        val command = GoToEditVehicleNameCommand()
        viewCommands.beforeApply(command)
        // With no view attached, the navigation command waits in the queue and runs when the next
        // view attaches.
        if (hasNotView()) return
        for (currentView in views) {
            currentView.goToEditVehicleName()
        }
        // OneExecutionStateStrategy removes the command here, so navigation is not repeated when
        // the view is recreated.
        viewCommands.afterApply(command)
    }

    /**
     * Runs on restore only while still queued, that is, when no view was attached at call time.
     */
    inner class GoToEditVehicleNameCommand :
        ViewCommand<VehicleTechInfoView>(
            "goToEditVehicleName",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: VehicleTechInfoView) {
            view.goToEditVehicleName()
        }
    }

    /**
     * The dialog follows the same one-shot rule: it is shown once on an attached view, or on the
     * first view to attach.
     */
    override fun showYearsDialog(dataSet: DataSet) {
        val command = ShowYearsDialogCommand(dataSet)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (currentView in views) {
            currentView.showYearsDialog(dataSet)
        }
        // Removing the command here keeps a reattach from opening the years dialog a second time.
        viewCommands.afterApply(command)
    }

    inner class ShowYearsDialogCommand(val dataSet: DataSet) :
        ViewCommand<VehicleTechInfoView>(
            "showYearsDialog",
            OneExecutionStateStrategy::class.java
        ) {
        /**
         * Passes the same DataSet instance that was given to showYearsDialog.
         */
        override fun apply(view: VehicleTechInfoView) {
            view.showYearsDialog(dataSet)
        }
    }
}
