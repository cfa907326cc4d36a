/*
 * Records each call made on a VehicleSelectionView as a Moxy ViewCommand, so that a view attaching
 * later, for example after being recreated, has the screen state replayed onto it. Each interface
 * method builds a command that holds its arguments, passes it to viewCommands.beforeApply so the
 * command's strategy can place it in the queue, forwards the call to every attached view, then
 * calls afterApply so the strategy can react to the run. The state shared by all methods is the
 * command queue in viewCommands and the views set inherited from MvpViewState. Each inner command
 * class supplies a tag and a strategy, and its apply replays the stored call onto one view.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.vehicle.selection

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.common.Code
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.garage.EVehicle
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.garage.VehicleProfileN
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `VehicleSelectionView$$State`: MvpViewState<VehicleSelectionView>(), VehicleSelectionView {

	/**
	 * The command is queued before the view check, so a call made while no view is attached is not
	 * lost and is replayed on attach; a null vehicle is stored and forwarded unchanged.
	 */
	override fun unselect(vehicle: VehicleProfileN?) {

		val command = UnselectCommand(vehicle)
		viewCommands.beforeApply(command)

		// With no attached view the method returns here and skips afterApply, leaving the stored
		// command in the queue to run when a view attaches.
		if (hasNotView()) return

		views.forEach{it.unselect(vehicle)}

		viewCommands.afterApply(command)
	}

	/**
	 * AddToEndSingleStrategy keeps only the newest command of this class at the end of the queue:
	 * unselect(a) followed by unselect(b) leaves a single UnselectCommand holding b.
	 */
	inner class UnselectCommand(val vehicle: VehicleProfileN?): ViewCommand<VehicleSelectionView>(
		"unselect",
		AddToEndSingleStrategy::class.java
	) {
		override fun apply(view: VehicleSelectionView) {
			view.unselect(vehicle)
		}
	}

	override fun hideKeyboard() {

		val command = HideKeyboardCommand()
		viewCommands.beforeApply(command)

		if (hasNotView()) return

		views.forEach{it.hideKeyboard()}

		viewCommands.afterApply(command)
	}

	inner class HideKeyboardCommand: ViewCommand<VehicleSelectionView>(
		"hideKeyboard",
		AddToEndSingleStrategy::class.java
	) {
		override fun apply(view: VehicleSelectionView) {
			view.hideKeyboard()
		}
	}

	/**
	 * Hide and show are separate command classes, so both can sit in the queue and their order
	 * decides the replayed result.
	 */
	override fun hideProgress() {

		val command = HideProgressCommand()
		viewCommands.beforeApply(command)

		if (hasNotView()) return

		views.forEach{it.hideProgress()}

		viewCommands.afterApply(command)
	}

	inner class HideProgressCommand: ViewCommand<VehicleSelectionView>(
		"hideProgress",
		AddToEndSingleStrategy::class.java
	) {
		override fun apply(view: VehicleSelectionView) {
			view.hideProgress()
		}
	}

	/**
	 * Example with AddToEndSingleStrategy: showProgress, hideProgress, showProgress gives the
	 * queue [hide, show], because the second show removes the first and is appended; replay
	 * therefore ends with progress shown.
	 */
	override fun showProgress() {

		val command = ShowProgressCommand()
		viewCommands.beforeApply(command)

		if (hasNotView()) return

		views.forEach{it.showProgress()}

		viewCommands.afterApply(command)
	}

	inner class ShowProgressCommand: ViewCommand<VehicleSelectionView>(
		"showProgress",
		AddToEndSingleStrategy::class.java
	) {
		override fun apply(view: VehicleSelectionView) {
			view.showProgress()
		}
	}

	override fun hideNoVehicles() {

		val command = HideNoVehiclesCommand()
		viewCommands.beforeApply(command)

		if (hasNotView()) return

		views.forEach{it.hideNoVehicles()}

		viewCommands.afterApply(command)
	}

	inner class HideNoVehiclesCommand: ViewCommand<VehicleSelectionView>(
		"hideNoVehicles",
		AddToEndSingleStrategy::class.java
	) {
		override fun apply(view: VehicleSelectionView) {
			view.hideNoVehicles()
		}
	}

	override fun showNoVehicles() {

		val command = ShowNoVehiclesCommand()
		viewCommands.beforeApply(command)

		if (hasNotView()) return

		views.forEach{it.showNoVehicles()}

		viewCommands.afterApply(command)
	}

	inner class ShowNoVehiclesCommand: ViewCommand<VehicleSelectionView>(
		"showNoVehicles",
		AddToEndSingleStrategy::class.java
	) {
		override fun apply(view: VehicleSelectionView) {
			view.showNoVehicles()
		}
	}

	override fun hideProgressIndexation() {

		val command = HideProgressIndexationCommand()
		viewCommands.beforeApply(command)

		if (hasNotView()) return

		views.forEach{it.hideProgressIndexation()}

		viewCommands.afterApply(command)
	}

	/**
	 * OneExecutionStateStrategy keeps the command only until it has run once: with a view
	 * attached, afterApply drops it at once, and without one it waits, runs on attach, then is
	 * removed, so a later reattach does not repeat it.
	 */
	inner class HideProgressIndexationCommand: ViewCommand<VehicleSelectionView>(
		"hideProgressIndexation",
		OneExecutionStateStrategy::class.java
	){
		override fun apply(view: VehicleSelectionView) {
			view.hideProgressIndexation()
		}
	}

	/**
	 * percent is forwarded as given, with no range check in this class.
	 */
	override fun showProgressIndexation(percent: Int) {

		val command = ShowProgressIndexationCommand(percent)
		viewCommands.beforeApply(command)

		if (hasNotView()) return

		views.forEach{it.showProgressIndexation(percent)}

		viewCommands.afterApply(command)
	}

	/**
	 * Unlike the single-entry strategy, every call adds its own entry: with no view attached,
	 * percent 10 and then 20 both wait and are replayed in that order.
	 */
	inner class ShowProgressIndexationCommand(val percent: Int): ViewCommand<VehicleSelectionView>(
		"showProgressIndexation",
		OneExecutionStateStrategy::class.java
	){
		override fun apply(view: VehicleSelectionView) {
			view.showProgressIndexation(percent)
		}
	}

	override fun hideGarage() {

		val command = HideGarageCommand()
		viewCommands.beforeApply(command)

		if (hasNotView()) return

		views.forEach{it.hideGarage()}

		viewCommands.afterApply(command)
	}

	inner class HideGarageCommand: ViewCommand<VehicleSelectionView>(
		"hideGarage",
		AddToEndSingleStrategy::class.java
	) {
		override fun apply(view: VehicleSelectionView) {
			view.hideGarage()
		}
	}

	/**
	 * The command keeps the same list object rather than a copy, so changing that list after this
	 * call changes what a later replay shows.
	 */
	override fun showGarage(vehicles: List<VehicleProfileN>) {

		val command = ShowGarageCommand(vehicles)
		viewCommands.beforeApply(command)

		if (hasNotView()) return

		views.forEach{it.showGarage(vehicles)}

		viewCommands.afterApply(command)
	}

	/**
	 * Only the newest ShowGarageCommand survives in the queue, so replay shows the last list
	 * passed and not every earlier one.
	 */
	inner class ShowGarageCommand(val vehicles: List<VehicleProfileN>)
		: ViewCommand<VehicleSelectionView>(
		"showGarage",
		AddToEndSingleStrategy::class.java
	) {
		override fun apply(view: VehicleSelectionView) {
			view.showGarage(vehicles)
		}
	}

	override fun hideApply() {

		val command = HideApplyCommand()
		viewCommands.beforeApply(command)

		if (hasNotView()) return

		views.forEach{it.hideApply()}

		viewCommands.afterApply(command)
	}

	inner class HideApplyCommand: ViewCommand<VehicleSelectionView>(
		"hideApply",
		AddToEndSingleStrategy::class.java
	) {
		override fun apply(view: VehicleSelectionView) {
			view.hideApply()
		}
	}

	/**
	 * Enable and disable are separate classes, like show and hide progress, so the queue can hold
	 * both; whichever was called last sits later and wins on replay.
	 */
	override fun enableApply() {

		val command = EnableApplyCommand()
		viewCommands.beforeApply(command)

		if (hasNotView()) return

		views.forEach{it.enableApply()}

		viewCommands.afterApply(command)
	}

	inner class EnableApplyCommand: ViewCommand<VehicleSelectionView>(
		"enableApply",
		AddToEndSingleStrategy::class.java
	) {
		override fun apply(view: VehicleSelectionView) {
			view.enableApply()
		}
	}

	override fun disableApply() {

		val command = DisableApplyCommand()
		viewCommands.beforeApply(command)

		if (hasNotView()) return

		views.forEach{it.disableApply()}

		viewCommands.afterApply(command)
	}

	inner class DisableApplyCommand: ViewCommand<VehicleSelectionView>(
		"disableApply",
		AddToEndSingleStrategy::class.java
	) {
		override fun apply(view: VehicleSelectionView) {
			view.disableApply()
		}
	}

	/**
	 * Navigation uses OneExecutionStateStrategy so that a back step or screen change runs once and
	 * is not repeated when a view reattaches.
	 */
	override fun goToBack() {

		val command = GoToBackCommand()
		viewCommands.beforeApply(command)

		if (hasNotView()) return

		views.forEach{it.goToBack()}

		viewCommands.afterApply(command)
	}

	inner class GoToBackCommand: ViewCommand<VehicleSelectionView>(
		"goToBack",
		OneExecutionStateStrategy::class.java
	) {
		override fun apply(view: VehicleSelectionView) {
			view.goToBack()
		}
	}

	override fun goToInfo() {

		val command = GoToInfoCommand()
		viewCommands.beforeApply(command)

		if (hasNotView()) return

		views.forEach{it.goToInfo()}

		viewCommands.afterApply(command)
	}

	inner class GoToInfoCommand: ViewCommand<VehicleSelectionView>(
		"goToInfo",
		OneExecutionStateStrategy::class.java
	) {
		override fun apply(view: VehicleSelectionView) {
			view.goToInfo()
		}
	}

	/**
	 * needIndexation has no default here; callers of this override get the interface default of
	 * false when they omit it.
	 */
	override fun goToVehicleSelection(
		code: Code,
		vehicles: List<EVehicle>,
		needIndexation: Boolean
	) {

		val command = GoToVehicleSelectionCommand(code, vehicles, needIndexation)
		viewCommands.beforeApply(command)

		if (hasNotView()) return

		views.forEach{it.goToVehicleSelection(code, vehicles, needIndexation)}

		viewCommands.afterApply(command)
	}

	/**
	 * The command holds the code, the vehicle list and the flag so that a navigation requested
	 * while detached can run with the same arguments on attach.
	 */
	inner class GoToVehicleSelectionCommand(
		val code: Code,
		val vehicles: List<EVehicle>,
		val needIndexation: Boolean
	): ViewCommand<VehicleSelectionView>(
		"goToVehicleSelection",
		OneExecutionStateStrategy::class.java
	) {
		override fun apply(view: VehicleSelectionView) {
			view.goToVehicleSelection(code, vehicles, needIndexation)
		}
	}

	override fun goToVehicleModificationSelection(
		code: Code,
		vehicle: EVehicle,
		needIndexation: Boolean
	) {

		val command = GoToVehicleModificationSelectionCommand(code, vehicle, needIndexation)
		viewCommands.beforeApply(command)

		if (hasNotView()) return

		views.forEach{it.goToVehicleModificationSelection(code, vehicle, needIndexation)}

		viewCommands.afterApply(command)
	}

	inner class GoToVehicleModificationSelectionCommand(
		val code: Code,
		val vehicle: EVehicle,
		val needIndexation: Boolean
	): ViewCommand<VehicleSelectionView>(
		"goToVehicleModificationSelection",
		OneExecutionStateStrategy::class.java
	) {
		override fun apply(view: VehicleSelectionView) {
			view.goToVehicleModificationSelection(code, vehicle, needIndexation)
		}
	}

	/**
	 * Toolbar and default-state setup are AddToEndSingle, so each stays queued once and is
	 * reapplied to every newly attached view.
	 */
	override fun initToolbar() {

		val command = InitToolbarCommand()
		viewCommands.beforeApply(command)

		if (hasNotView()) return

		views.forEach{it.initToolbar()}

		viewCommands.afterApply(command)
	}

	inner class InitToolbarCommand: ViewCommand<VehicleSelectionView>(
		"initToolbar",
		AddToEndSingleStrategy::class.java
	) {
		override fun apply(view: VehicleSelectionView) {
			view.initToolbar()
		}
	}

	override fun initAsDefault() {

		val command = InitAsDefaultCommand()
		viewCommands.beforeApply(command)

		if (hasNotView()) return

		views.forEach{it.initAsDefault()}

		viewCommands.afterApply(command)
	}

	inner class InitAsDefaultCommand: ViewCommand<VehicleSelectionView>(
		"initAsDefault",
		AddToEndSingleStrategy::class.java
	) {
		override fun apply(view: VehicleSelectionView) {
			view.initAsDefault()
		}
	}

	/**
	 * Only the hasGarage value of the latest call is kept for replay, since an earlier
	 * InitDescriptionCommand is removed from the queue.
	 */
	override fun initDescription(hasGarage: Boolean) {

		val command = InitDescriptionCommand(hasGarage)
		viewCommands.beforeApply(command)

		if (hasNotView()) return

		views.forEach{it.initDescription(hasGarage)}

		viewCommands.afterApply(command)
	}

	inner class InitDescriptionCommand(val hasGarage: Boolean)
		: ViewCommand<VehicleSelectionView>(
		"initDescription",
		AddToEndSingleStrategy::class.java
	) {
		override fun apply(view: VehicleSelectionView) {
			view.initDescription(hasGarage)
		}
	}

	/**
	 * A focus request is run once: a view that reattaches later does not have the code field
	 * focused again.
	 */
	override fun doCodeFieldFocused() {

		val command = DoCodeFieldFocusedCommand()
		viewCommands.beforeApply(command)

		if (hasNotView()) return

		views.forEach{it.doCodeFieldFocused()}

		viewCommands.afterApply(command)
	}

	inner class DoCodeFieldFocusedCommand: ViewCommand<VehicleSelectionView>(
		"doCodeFieldFocused",
		OneExecutionStateStrategy::class.java
	) {
		override fun apply(view: VehicleSelectionView) {
			view.doCodeFieldFocused()
		}
	}
}
