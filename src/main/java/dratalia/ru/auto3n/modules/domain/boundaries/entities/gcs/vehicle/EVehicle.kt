/*
 * Describes a catalog vehicle entity by brand, title and catalog, with its attributes and the list
 * of modifications it may carry.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle

import dratalia.ru.auto3n.modules.domain.boundaries.entities.EAttribute
import dratalia.ru.auto3n.modules.domain.boundaries.entities.Entity

interface EVehicle : Entity {

    val brand: String
    val title: String
    val catalog: String
    val attributes: List<EAttribute>

    fun hasModifications(): Boolean
    val modifications: List<EVehicleModification>
}
