/*
 * Input for ModelsCase: the brand, vehicle type and applicability group to query.
 */
package dratalia.ru.auto3n.modules.domain.ucase.vehicle_selector.models.dtos

import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.VehicleType

data class ModelsData(val brandId: Long, val vehicleType: VehicleType, val applicabilityGroup: Int)
