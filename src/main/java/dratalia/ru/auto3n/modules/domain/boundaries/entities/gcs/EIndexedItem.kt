/*
 * An item with a name, numeric and external ids, and an Int count.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs

import dratalia.ru.auto3n.modules.domain.boundaries.entities.Entity

interface EIndexedItem: Entity {
    val name: String
    val count: Int
    val id: Long
    val externalId: String
}
