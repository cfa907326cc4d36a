package dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.catalogs

import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EIndexedItem
import dratalia.ru.auto3n.modules.domain.boundaries.entities.product_card.EAttribute

interface ECatalogGroup {

    fun getApplicabilityGroup(): EApplicabilityGroup

    /**
     * Categories are ECatalogGroup themselves, so groups nest recursively; getChildrenCount is a
     * separate value from this list.
     */
    fun getCategories(): List<ECatalogGroup>

    fun getChildrenCount(): Int

    fun getDescription(): String

    fun getExternalId(): String

    fun getFilterAttributeValues(): List<EAttribute>

    fun getId(): Int

    fun getLevel(): Int

    fun getMasterCategory(): EIndexedItem

    fun getName(): String

    fun getProductType(): EIndexedItem

    /**
     * Properties is the only nullable getter here.
     */
    fun getProperties(): ECatalogGroupProperties?

    fun getResources(): List<EResourceItem>
}
