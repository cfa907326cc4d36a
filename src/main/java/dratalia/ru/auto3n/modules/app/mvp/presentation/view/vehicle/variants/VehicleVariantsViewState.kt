/*
 * Sits between the presenter and the real screens: each call becomes a command object, is queued
 * under its strategy, and is then forwarded to every attached view. Because the command is queued
 * before the no-view check, calls made while nothing is attached are still delivered when a view
 * attaches. Add-to-end-single commands stay queued for replay, while one-execution commands are
 * dropped once they have run.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.vehicle.variants

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.common.Code
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.garage.EVehicle

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `VehicleVariantsView$$State` : MvpViewState<VehicleVariantsView>(), VehicleVariantsView {

    override fun initToolbar() {
        val command = InitToolbarCommand()
        // beforeApply lets the strategy add the command to the queue, and for add-to-end-single
        // first remove any earlier command with the same name; this must happen before the no-view
        // return so the command survives detachment.
        viewCommands.beforeApply(command)
        // With no view attached, the queued command waits and runs when a view attaches.
        if (hasNotView()) return
        views.forEach { it.initToolbar() }
        // afterApply is where a one-execution command is removed again; add-to-end-single commands
        // stay for later replay.
        viewCommands.afterApply(command)
    }

    override fun goToBack() {
        val command = GoToBackCommand()
        viewCommands.beforeApply(command)
        // A back request issued while detached stays queued and is carried out once, on the next
        // attach.
        if (hasNotView()) return
        views.forEach { it.goToBack() }
        viewCommands.afterApply(command)
    }

    override fun goBackToMain() {
        val command = GoBackToMainCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.goBackToMain() }
        viewCommands.afterApply(command)
    }

    override fun goToModifications(code: Code, vehicle: EVehicle, needIndexation: Boolean) {
        // The arguments are captured in the command so a delayed delivery uses the values from
        // this call.
        val command = GoToModificationsCommand(code, vehicle, needIndexation)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.goToModifications(code, vehicle, needIndexation) }
        viewCommands.afterApply(command)
    }

    /**
     * hideApply and showApply have different names, so one does not evict the other. For example,
     * the calls hide, show, hide leave [show, hide] queued, and replaying that queue ends with the
     * button hidden.
     */
    override fun hideApply() {
        val command = HideApplyCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.hideApply() }
        viewCommands.afterApply(command)
    }

    override fun showApply() {
        val command = ShowApplyCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showApply() }
        viewCommands.afterApply(command)
    }

    override fun select(vehicle: EVehicle) {
        val command = SelectCommand(vehicle)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.select(vehicle) }
        viewCommands.afterApply(command)
    }

    override fun update(code: Code, vehicles: List<EVehicle>) {
        // Only the latest list is kept: a second update replaces the first in the queue, so
        // re-attachment rebuilds the list once.
        val command = UpdateCommand(code, vehicles)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.update(code, vehicles) }
        viewCommands.afterApply(command)
    }

    override fun showProgressIndexation(percent: Int) {
        val command = ShowProgressIndexationCommand(percent)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showProgressIndexation(percent) }
        viewCommands.afterApply(command)
    }

    /**
     * The name string passed here is what the strategies compare to find and replace earlier
     * commands of the same kind.
     */
    inner class InitToolbarCommand : ViewCommand<VehicleVariantsView>(
        "initToolbar",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: VehicleVariantsView) {
            view.initToolbar()
        }
    }

    inner class GoToBackCommand : ViewCommand<VehicleVariantsView>(
        "goToBack",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: VehicleVariantsView) {
            view.goToBack()
        }
    }

    inner class GoBackToMainCommand : ViewCommand<VehicleVariantsView>(
        "goBackToMain",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: VehicleVariantsView) {
            view.goBackToMain()
        }
    }

    inner class GoToModificationsCommand(val code: Code, val vehicle: EVehicle, val needIndexation: Boolean) : ViewCommand<VehicleVariantsView>(
        "goToModifications",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: VehicleVariantsView) {
            view.goToModifications(code, vehicle, needIndexation)
        }
    }

    inner class HideApplyCommand : ViewCommand<VehicleVariantsView>(
        "hideApply",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: VehicleVariantsView) {
            view.hideApply()
        }
    }

    inner class ShowApplyCommand : ViewCommand<VehicleVariantsView>(
        "showApply",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: VehicleVariantsView) {
            view.showApply()
        }
    }

    /**
     * Holds the vehicle, so a replay reselects the same item after update has recreated the
     * adapter, as long as update is queued earlier than this command.
     */
    inner class SelectCommand(val vehicle: EVehicle) : ViewCommand<VehicleVariantsView>(
        "select",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: VehicleVariantsView) {
            view.select(vehicle)
        }
    }

    inner class UpdateCommand(val code: Code, val vehicles: List<EVehicle>) : ViewCommand<VehicleVariantsView>(
        "update",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: VehicleVariantsView) {
            view.update(code, vehicles)
        }
    }

    /**
     * The percent is kept only until this command has run once, because its strategy removes it
     * after execution.
     */
    inner class ShowProgressIndexationCommand(val percent: Int) : ViewCommand<VehicleVariantsView>(
        "showProgressIndexation",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: VehicleVariantsView) {
            view.showProgressIndexation(percent)
        }
    }
}
