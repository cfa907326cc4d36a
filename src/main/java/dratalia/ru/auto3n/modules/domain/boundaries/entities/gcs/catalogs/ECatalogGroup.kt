package dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.catalogs

import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EIndexedItem
import dratalia.ru.auto3n.modules.domain.boundaries.entities.product_card.EAttribute

interface ECatalogGroup {

    val applicabilityGroup: EApplicabilityGroup

    /**
     * Categories are ECatalogGroup themselves, so groups nest recursively; childrenCount is a
     * separate value from this list.
     */
    val categories: List<ECatalogGroup>

    val childrenCount: Int

    val description: String

    val externalId: String

    val filterAttributeValues: List<EAttribute>

    val id: Int

    val level: Int

    val masterCategory: EIndexedItem

    val name: String

    val productType: EIndexedItem

    /**
     * Properties is the only nullable getter here.
     */
    val properties: ECatalogGroupProperties?

    val resources: List<EResourceItem>
}
