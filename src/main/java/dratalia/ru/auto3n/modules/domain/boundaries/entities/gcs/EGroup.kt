/*
 * Describes one node of the catalog group tree: its identity, type, level, counts, images, product
 * type, properties, attributes and applicability group, with nested groups held under groups. The
 * companion's pairsBy turns a list of groups into id and group pairs.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs

import dratalia.ru.auto3n.modules.domain.boundaries.entities.Entity
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.catalogs.EApplicabilityGroup
import dratalia.ru.auto3n.modules.domain.boundaries.entities.product_card.EAttribute

interface EGroup: Entity {
    val id: Long
    val externalId: String
    val catalogsMapItemType: CatalogsMapItemType
    val name: String
    val level: Int
    val childrenCount: Int
    val total: Int
    val placeholder: String
    val groups: List<EGroup>
    val images: List<String>
    val mainImage: String
    val productTypeId: Long
    val productTypeName: String
    val properties: HashMap<String, String>
    val attributeValues: List<EAttribute>
    val applicabilityGroup: EApplicabilityGroup

    companion object {
        /**
         * Keeps the input order and any duplicate ids, giving exactly one pair per group, so an
         * empty list gives an empty result.
         */
        fun pairsBy(groups: List<EGroup>): List<Pair<Long, EGroup>> {
            val list = ArrayList<Pair<Long, EGroup>>()
            for (group in groups) {
                list.add(Pair(group.id, group))
            }
            return list
        }
    }

    val pairs: List<Pair<Long, EGroup>>
    fun hasVinApplicability(): Boolean
    fun hasAttributeApplicability(): Boolean
    fun getPropertyBy(name: String): String?
    fun hasPropertyBy(name: String): Boolean
}
