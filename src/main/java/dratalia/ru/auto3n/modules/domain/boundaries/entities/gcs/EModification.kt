/*
 * A vehicle modification with identifiers including UUID and SSD, a production span as years,
 * months and an interval string, a vehicle code, images, and attributes.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs

import dratalia.ru.auto3n.modules.domain.boundaries.entities.EAttribute
import dratalia.ru.auto3n.modules.domain.boundaries.entities.Entity
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.VehicleCode

interface EModification: Entity {
    val id: Long
    val externalId: String
    val startYear: Int
    val endYear: Int
    val startMonth: Int
    val endMonth: Int
    val name: String
    val interval: String
    val UUID: String
    val vehicleCode: VehicleCode
    val code: String
    val SSD: String
    val images: List<String>
    val mainImage: String
    val mainAttributeId: String
    val attributes: List<EAttribute>
    /**
     * Attributes as string triples, held next to the attributes list above.
     */
    val attributesPairs: List<Triple<String, String, String>>
}
