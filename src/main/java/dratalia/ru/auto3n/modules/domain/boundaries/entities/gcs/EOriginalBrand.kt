/*
 * Links an Int-identified original catalog name to an EBrand and a vehicle type.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs

import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.VehicleType

interface EOriginalBrand {
    val id: Int
    val brand: EBrand
    val type: VehicleType
    val originalName: String
}
