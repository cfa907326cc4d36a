/*
 * Declares the calls a presenter makes on the vehicle selection screen and, through Moxy
 * StateStrategyType annotations, how each call is kept for replay. VehicleSelectionView$$State
 * implements it, turning each call into a queued command whose strategy must stay in step with the
 * annotation given here.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.vehicle.selection

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.common.Code
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.garage.EVehicle
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.garage.VehicleProfileN
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * The type-level AddToEndSingleStrategy applies to every method without its own annotation;
 * methods marked OneExecutionStateStrategy run once and are then dropped from the queue.
 */
@StateStrategyType(value = AddToEndSingleStrategy::class)
interface VehicleSelectionView: MvpView {

	fun hideProgress()
	fun showProgress()
	fun hideNoVehicles()
	fun showNoVehicles()
	fun hideKeyboard()

	@StateStrategyType(value = OneExecutionStateStrategy::class)
	fun hideProgressIndexation()

	@StateStrategyType(value = OneExecutionStateStrategy::class)
	fun showProgressIndexation(percent: Int)

	fun hideGarage()
	fun showGarage(vehicles: List<VehicleProfileN>)

	fun hideApply()
	fun enableApply()
	fun disableApply()

	@StateStrategyType(value = OneExecutionStateStrategy::class)
	fun goToBack()

	@StateStrategyType(value = OneExecutionStateStrategy::class)
	fun goToInfo()

	/**
	 * needIndexation defaults to false, and the override in VehicleSelectionView$$State inherits
	 * that default because Kotlin overrides cannot declare their own.
	 */
	@StateStrategyType(value = OneExecutionStateStrategy::class)
	fun goToVehicleSelection(
		code: Code,
		vehicles: List<EVehicle>,
		needIndexation: Boolean = false
	)

	@StateStrategyType(value = OneExecutionStateStrategy::class)
	fun goToVehicleModificationSelection(
		code: Code,
		vehicle: EVehicle,
		needIndexation: Boolean = false
	)

	fun initToolbar()
	fun initAsDefault()
	fun initDescription(hasGarage: Boolean)

	@StateStrategyType(value = OneExecutionStateStrategy::class)
	fun doCodeFieldFocused()

	fun unselect(vehicle: VehicleProfileN? = null)
}
