/*
 * Describes a catalog part by its brand and aliases, OEM number, name and numeric identifiers.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.entities.shop_cart

import dratalia.ru.auto3n.modules.domain.boundaries.entities.Entity

interface EDetail: Entity {
    val id: Long
    val additionalInfo: String
    val brand: String
    val brandAlias: List<String>
    val brandId: Long
    val detailId: Long
    val name: String
    val oem: String
}
