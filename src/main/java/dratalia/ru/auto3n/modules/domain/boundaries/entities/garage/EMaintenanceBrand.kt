/*
 * A maintenance brand given by an Int id and a name.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.entities.garage

import dratalia.ru.auto3n.modules.domain.boundaries.entities.Entity

interface EMaintenanceBrand: Entity {
    val id: Int
    val name: String
}
