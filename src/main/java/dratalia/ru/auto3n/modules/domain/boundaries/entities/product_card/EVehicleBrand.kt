/*
 * Vehicle brand that holds its list of models and its list of groups, each an Entity.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.entities.product_card

import dratalia.ru.auto3n.modules.domain.boundaries.entities.Entity

interface EVehicleBrand : Entity {
    val id: Long
    val name: String
    val models: List<EVehicleBrandModel>
    val groups: List<EVehicleBrandGroup>
}
