/*
 * Result carrying a single vehicle's EVehicleProfile as a GarageDataResult case.
 */
package dratalia.ru.auto3n.modules.domain.ucase.garage.dto

import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.EVehicleProfile

data class GetVehicleDataResult(
    val vehicleProfile: EVehicleProfile
) : GarageDataResult()
