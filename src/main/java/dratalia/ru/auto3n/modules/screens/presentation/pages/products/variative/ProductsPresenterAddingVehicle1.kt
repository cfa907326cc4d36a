/*
 * Runs after a vehicle is added to the garage and takes the garage result. It marks the vehicle
 * data as in the garage and redraws the garage layout. It shows a snackbar with a go-to-garage
 * action, refreshes filter attributes and broadcasts VehicleAddedEvent. It then hides progress,
 * disables adding and disposes the garage use case.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.products.variative

import dratalia.ru.auto3n.modules.domain.ucase.garage.dto.AddGarageDataResult
import dratalia.ru.auto3n.modules.domain.ucase.garage.dto.GarageDataResult
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_catalog.ui.dto.VehicleData
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_vehicle.vehicle.bus.VehicleAddedEvent

private class ProductsPresenterAddingVehicle1 : (GarageDataResult) -> Unit {

    private val data: VehicleData
    private val presenter: ProductsPresenter

    constructor(data: VehicleData, presenter: ProductsPresenter) {
        this.data = data
        this.presenter = presenter
    }

    override fun invoke(it: GarageDataResult) {
        data.garageAvailability = true
        // false keeps the flag set just above instead of recomputing it from the garage list.
        presenter.prepareGarageAvailability(false)
        presenter.viewState.showSnackBar(
            presenter.prepareSnackGarageMessage(), "Перейти в гараж", true
        )
        presenter.uiFilterAttributes()
        // The result must be an AddGarageDataResult; any other GarageDataResult makes the cast
        // throw.
        presenter.vehiclesBus.sendEvent(
            VehicleAddedEvent(
                data,
                (it as AddGarageDataResult).vehicleProfile
            )
        )
        presenter.viewState.hideProgress()
        presenter.viewState.disableAddVehicle()
        presenter.ucGarage.dispose()
    }
}
