/*
 * CatalogGroup is a plain data holder for the domain catalog-group interface, with a default for
 * every property, so CatalogGroup() builds an empty group. That empty group uses
 * IndexedItem.empty(), CatalogGroupProperties() and ApplicabilityGroup.empty() for its nested
 * values.
 */
package dratalia.ru.auto3n.modules.screens.data.models.gcs.catalogs

import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EIndexedItem
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.catalogs.EApplicabilityGroup
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.catalogs.ECatalogGroup
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.catalogs.ECatalogGroupProperties
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.catalogs.EResourceItem
import dratalia.ru.auto3n.modules.domain.boundaries.entities.product_card.EAttribute
import dratalia.ru.auto3n.modules.screens.data.models.gcs.IndexedItem

/**
 * Because applicabilityGroup defaults to ApplicabilityGroup.empty(), its isEmpty() returns true
 * when no group was given.
 */
data class CatalogGroup(
    override val masterCategory: EIndexedItem = IndexedItem.empty(),
    override val level: Int = 0,
    override val filterAttributeValues: List<EAttribute> = listOf<EAttribute>(),
    override val name: String = "",
    override val externalId: String = "",
    override val description: String = "",
    override val resources: List<EResourceItem> = listOf<EResourceItem>(),
    override val id: Int = 0,
    override val categories: List<ECatalogGroup> = listOf<ECatalogGroup>(),
    override val productType: EIndexedItem = IndexedItem.empty(),
    override val properties: ECatalogGroupProperties = CatalogGroupProperties(),
    override val childrenCount: Int = 0,
    override val applicabilityGroup: EApplicabilityGroup = ApplicabilityGroup.empty()
) : ECatalogGroup
