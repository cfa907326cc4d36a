/*
 * Describes a product in the cart: its attributes, part data, an image list with a main image, and
 * product and type ids.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.entities.shop_cart

import dratalia.ru.auto3n.modules.domain.boundaries.entities.EAttribute
import dratalia.ru.auto3n.modules.domain.boundaries.entities.Entity

interface EProductInfo: Entity {
    val attributes: List<EAttribute>
    val detail: EProductDetail
    val images: List<String>
    val mainImage: String
    val productId: Long
    val productTypeId: Long
}
