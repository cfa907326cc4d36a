/*
 * Entity describing a vehicle by brand, catalog and vehicle id, with its name, an ssd string and a
 * list of code-name-value attributes.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.entities.catalogs

import dratalia.ru.auto3n.modules.domain.boundaries.entities.EAttribute
import dratalia.ru.auto3n.modules.domain.boundaries.entities.Entity

interface EApplicableVehicle : Entity {

    val brand: String
    val catalog: String
    val vehicleId: String
    val name: String
    val ssd: String
    val attributes: List<EAttribute>

}
