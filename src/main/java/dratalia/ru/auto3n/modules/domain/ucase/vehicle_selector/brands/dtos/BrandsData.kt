/*
 * Input for a brand lookup: a vehicle type plus an applicability group number.
 */
package dratalia.ru.auto3n.modules.domain.ucase.vehicle_selector.brands.dtos

import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.VehicleType

data class BrandsData(
    val vehicleType: VehicleType,
    val applicabilityGroup: Int
)
