package dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.catalogs

import dratalia.ru.auto3n.modules.domain.boundaries.entities.Entity
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EIndexedItem

/**
 * Read-only group view; getId is an Int, while getExternalId is a separate String key.
 */
interface EApplicabilityGroup : Entity {

    fun getChildrenCount(): Int

    fun getExternalId(): String

    fun getId(): Int

    fun getImages(): List<String>

    fun getLevel(): Int

    fun getName(): String

    fun getProductType(): EIndexedItem

    fun hasAttributeApplicability(): Boolean

    fun hasVinApplicability(): Boolean
}
