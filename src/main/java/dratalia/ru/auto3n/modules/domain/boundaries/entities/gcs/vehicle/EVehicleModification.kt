/*
 * Describes one modification of a catalog vehicle, linked to its vehicle through vehicleId and
 * carrying its own brand, catalog and attributes.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle

import dratalia.ru.auto3n.modules.domain.boundaries.entities.EAttribute
import dratalia.ru.auto3n.modules.domain.boundaries.entities.Entity

interface EVehicleModification : Entity {

    val vehicleId: String
    val attributes: List<EAttribute>
    val brand: String
    val name: String
    val SSD: String
    val catalog: String
}
