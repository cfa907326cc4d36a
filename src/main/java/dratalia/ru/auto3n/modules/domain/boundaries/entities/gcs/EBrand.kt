/*
 * A brand with a numeric id, a name and an external string id.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs

import dratalia.ru.auto3n.modules.domain.boundaries.entities.Entity

interface EBrand: Entity {
    val id: Long
    val name: String
    val externalId: String
}
