/*
 * Renames a vehicle: it takes the current profile from the garage bus, shows its name, saves a new
 * name through GarageCase and broadcasts the updated profile. bindGarageBus must be called before
 * the first view attaches, and setNewName needs a bus event to have filled cachedVehicleProfile
 * first.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.garage.ui.vehicle_name

import io.reactivex.disposables.Disposable

import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.EVehicleProfile
import dratalia.ru.auto3n.modules.domain.ucase.garage.GarageCase
import dratalia.ru.auto3n.modules.domain.ucase.garage.dto.EditVehicleNameData
import dratalia.ru.auto3n.modules.domain.ucase.garage.dto.GetVehicleDataResult
import dratalia.ru.auto3n.modules.screens.presentation.pages.garage.ui.bus.GarageBus
import dratalia.ru.auto3n.modules.screens.presentation.pages.garage.ui.bus.VehicleActionType
import dratalia.ru.auto3n.modules.screens.presentation.pages.garage.ui.bus.VehicleUpdateEvent

import moxy.InjectViewState
import moxy.MvpPresenter

@InjectViewState
class EditVehicleNamePresenter(val garageCase: GarageCase) : MvpPresenter<EditVehicleNameView>() {

    // инициализируются позже: шина через bindGarageBus, остальное в onFirstViewAttach
    private lateinit var garageBus: GarageBus
    private lateinit var disposable: Disposable
    private lateinit var cachedVehicleProfile: EVehicleProfile

    fun bindGarageBus(garageBus: GarageBus){
        this.garageBus = garageBus
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.initViews()
        // Each bus event is cast to VehicleUpdateEvent, replaces the cached profile and pushes its
        // name to the view, with a null name shown as an empty string.
        this.disposable = garageBus.get().subscribe({
            cachedVehicleProfile = (it as VehicleUpdateEvent).vehicleProfile
            viewState.setCurrentName(cachedVehicleProfile.name ?: "")
        }, {})
    }

    override fun onDestroy() {
        if (::disposable.isInitialized) disposable.dispose()
        super.onDestroy()
    }

    fun setNewName(newName: String) {
        viewState.showLoading(true)
        garageCase.setData(EditVehicleNameData(cachedVehicleProfile.id, newName))
        garageCase.execute({
            // The subscription is dropped before the update is sent, so this presenter does not
            // react to its own event.
            this.disposable.dispose()
            garageBus.sendEvent(VehicleUpdateEvent(VehicleActionType.Type.NONE, (it as GetVehicleDataResult).vehicleProfile))
            viewState.showLoading(false)
            viewState.onNameUpdated()
        }, {
            // On failure only the spinner is hidden; onNameUpdated is not sent.
            viewState.showLoading(false)
            it.printStackTrace()
        })
    }

}
