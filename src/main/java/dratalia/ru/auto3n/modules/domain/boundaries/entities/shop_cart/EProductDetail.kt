/*
 * Holds the brand, OEM number, name and ids of a product's part.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.entities.shop_cart

import dratalia.ru.auto3n.modules.domain.boundaries.entities.Entity

interface EProductDetail: Entity {
    val brand: String
    val brandId: Long
    val detailId: Long
    val name: String
    val oem: String
}
