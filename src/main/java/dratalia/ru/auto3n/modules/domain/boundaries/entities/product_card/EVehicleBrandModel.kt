/*
 * Vehicle model under a brand. Its code is typed Any, its start and end years are strings, and its
 * type may be null.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.entities.product_card

import dratalia.ru.auto3n.modules.domain.boundaries.entities.Entity

interface EVehicleBrandModel : Entity {
    val id: Long
    val code: Any
    val name: String
    val modificationIds: List<Long>
    val modelGroupId: Long
    val startYear: String
    val endYear: String
    val type: String?
}
