/*
 * A model type with the same identifier, image and production fields as a model, plus modelGroup,
 * which links it to the EModel it belongs to.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs

import dratalia.ru.auto3n.modules.domain.boundaries.entities.Entity
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.VehicleType

interface EModelType: Entity {
    val mainImage: String
    val images: List<String>
    val name: String
    val id: Long
    val externalId: String
    val UUID: String
    val type: VehicleType
    val code: String

    val startYear: Int
    val startMonth: Int
    val endYear: Int
    val endMonth: Int

    val productionInterval: String
    val modelGroup: EModel
}
