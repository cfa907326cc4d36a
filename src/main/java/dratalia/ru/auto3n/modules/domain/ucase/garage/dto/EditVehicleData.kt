/*
 * Request to edit a vehicle by passing its whole replacement EVehicleProfile.
 */
package dratalia.ru.auto3n.modules.domain.ucase.garage.dto

import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.EVehicleProfile

data class EditVehicleData(
    val profile: EVehicleProfile
) : GarageData()
