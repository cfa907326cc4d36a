package dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.catalogs

import dratalia.ru.auto3n.modules.domain.boundaries.entities.Entity
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EIndexedItem

/**
 * Read-only group view; id is an Int, while externalId is a separate String key.
 */
interface EApplicabilityGroup : Entity {

    val childrenCount: Int

    val externalId: String

    val id: Int

    val images: List<String>

    val level: Int

    val name: String

    val productType: EIndexedItem

    fun hasAttributeApplicability(): Boolean

    fun hasVinApplicability(): Boolean
}
