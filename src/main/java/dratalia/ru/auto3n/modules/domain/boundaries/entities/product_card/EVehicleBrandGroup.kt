/*
 * Vehicle brand group, identified by a Long id and a name.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.entities.product_card

import dratalia.ru.auto3n.modules.domain.boundaries.entities.Entity

interface EVehicleBrandGroup : Entity {
    val id: Long
    val name: String
}
