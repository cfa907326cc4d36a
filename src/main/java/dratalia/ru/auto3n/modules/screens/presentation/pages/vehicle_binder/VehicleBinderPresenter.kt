/*
 * Drives the vehicle-binder screen. On first attach it takes the vehicle list handed over through
 * a static field on VehicleBinderDataSet, draws it, and keeps binding disabled. The user then
 * either adds the data set's vehicle to the garage as new, or binds it onto the picked profile.
 * Both paths show progress, rerun their use case, publish a VehicleAddedEvent and close; on
 * failure they show a bind error instead. clickedVehicle must run before clickedBindAsAvailable,
 * because it sets the cached profile.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.vehicle_binder

import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.EVehicleProfile
import dratalia.ru.auto3n.modules.domain.ucase.binder.BinderCase
import dratalia.ru.auto3n.modules.domain.ucase.binder.dtos.BinderData
import dratalia.ru.auto3n.modules.domain.ucase.binder.dtos.BinderDataResult
import dratalia.ru.auto3n.modules.domain.ucase.garage.GarageCase
import dratalia.ru.auto3n.modules.domain.ucase.garage.dto.AddGarageData
import dratalia.ru.auto3n.modules.domain.ucase.garage.dto.AddGarageDataResult
import dratalia.ru.auto3n.modules.domain.ucase.garage.dto.GarageDataResult
import dratalia.ru.auto3n.modules.screens.presentation.base.presenter.BasePresenter
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_vehicle.vehicle.bus.VehicleAddedEvent
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_vehicle.vehicle.bus.VehiclesBus
import dratalia.ru.auto3n.modules.screens.presentation.pages.vehicle_binder.ui.VehicleBinderView
import dratalia.ru.auto3n.modules.screens.presentation.pages.vehicle_binder.ui.dto.VehicleBinderDataSet
import moxy.InjectViewState

@InjectViewState
class VehicleBinderPresenter(private val dataSet: VehicleBinderDataSet,
                             private val ucGarage: GarageCase,
                             private val ucBinder: BinderCase) : BasePresenter<VehicleBinderView>() {

    private var vehicles: List<EVehicleProfile> = emptyList()

    private lateinit var cachedVehicle: EVehicleProfile

    /**
     * Optional; if it is never bound, successful results still close the screen but no event is
     * published.
     */
    private var vehiclesBus: VehiclesBus? = null

    override fun onFirstViewAttach() {
        // GET & CLEAN DATA
        vehicles = VehicleBinderDataSet.vehicles
        // Clears the static hand-off so no later screen sees this list; the presenter keeps its
        // own reference in vehicles.
        VehicleBinderDataSet.vehicles = emptyList()

        // DRAW CONTENT
        viewState.visualizeToolbar(dataSet.title)
        viewState.visualizeContent(dataSet.title, dataSet.headerTitle, vehicles.map { Pair(it.id, it) })
        // Nothing is selected yet, so binding stays off until clickedVehicle finds a match.
        viewState.disableBind()
    }

    fun bindVehiclesBus(vehiclesBus: VehiclesBus) {
        this.vehiclesBus = vehiclesBus
    }

    // CLOSE ACTION
    fun clickedClose() {
        viewState.goToClose()
    }

    // CLICKED EXISTS VEHICLE
    fun clickedVehicle(id: Long) {
        // An id not found in vehicles still goes to dropExclude, but it leaves cachedVehicle and
        // the bind button unchanged.
        viewState.dropExclude(id.toInt())
        for (profile in vehicles) {
            if (id == profile.id) {
                cachedVehicle = profile
                viewState.enableBind()
                break
            }
        }
    }

    // CLICKED AS NEW
    fun clickedBindAsNew() {
        viewState.showProgress()

        // The use case is disposed and refreshed before new data is set, and
        // clickedBindAsAvailable keeps the same order.
        ucGarage.dispose()
        ucGarage.refresh()
        ucGarage.setData(AddGarageData(dataSet.vehicle.brand, dataSet.vehicle.model, dataSet.vehicle.modelType, dataSet.vehicle.modification))
        ucGarage.execute({ result: GarageDataResult ->
            vehiclesBus?.sendEvent(VehicleAddedEvent(dataSet.vehicle, (result as AddGarageDataResult).vehicleProfile))
            viewState.hideProgress()
            viewState.goToClose()
        }, { tr: Throwable ->
            viewState.hideProgress()
            tr.printStackTrace()
            viewState.showErrorBind()
        })
    }

    // BIND
    fun clickedBindAsAvailable() {
        viewState.showProgress()

        ucBinder.dispose()
        ucBinder.refresh()
        // Reads cachedVehicle, which throws if no listed vehicle was clicked; the profile id is
        // passed as an Int together with the modification's SSD and UUID.
        ucBinder.setData(BinderData(cachedVehicle.id.toInt(), dataSet.vehicle.modification.SSD, dataSet.vehicle.modification.UUID))
        ucBinder.execute({ result: BinderDataResult ->
            vehiclesBus?.sendEvent(VehicleAddedEvent(dataSet.vehicle, result.profile))
            viewState.hideProgress()
            viewState.goToClose()
        }, { tr: Throwable ->
            tr.printStackTrace()
            viewState.hideProgress()
            viewState.showErrorBind()
        })
    }
}
