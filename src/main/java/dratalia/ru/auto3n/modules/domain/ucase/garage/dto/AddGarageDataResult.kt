/*
 * Result of adding a vehicle, carrying the created EVehicleProfile as a GarageDataResult case.
 */
package dratalia.ru.auto3n.modules.domain.ucase.garage.dto

import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.EVehicleProfile

data class AddGarageDataResult(
    val vehicleProfile: EVehicleProfile
) : GarageDataResult()
