/*
 * Garage event pairing an action type from VehicleActionType.Type with an EVehicleProfile.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.garage.ui.bus

import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.EVehicleProfile

data class VehicleUpdateEvent(
    val actionType: VehicleActionType.Type,
    val vehicleProfile: EVehicleProfile
) : GarageEvent()
