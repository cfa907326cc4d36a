/*
 * An item identified by a name, a numeric id and an external id, and tagged with a
 * CatalogsMapItemType.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs

import dratalia.ru.auto3n.modules.domain.boundaries.entities.Entity

interface EIdentityItem: Entity {
    val name: String
    val id: Long
    val externalId: String
    val catalogsMapItemType: CatalogsMapItemType
}
