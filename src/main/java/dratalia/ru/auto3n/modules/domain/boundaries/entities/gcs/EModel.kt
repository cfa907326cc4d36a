/*
 * A vehicle model with numeric, external and UUID identifiers, a code, images and a vehicle type,
 * whose production span is given both as start and end year and month fields and as a
 * productionInterval string.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs

import dratalia.ru.auto3n.modules.domain.boundaries.entities.Entity
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.VehicleType

interface EModel: Entity {
    val endMonth: Int
    val endYear: Int
    val startMonth: Int
    val startYear: Int
    val code: String
    val image: String
    val images: List<String>
    val id: Long
    val externalId: String
    val UUID: String
    val name: String
    val type: VehicleType
    val productionInterval: String
}
