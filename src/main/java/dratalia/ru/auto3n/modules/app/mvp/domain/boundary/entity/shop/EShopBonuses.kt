/*
 * Declares an Entity exposing two Double discount percentages and an Int registration bonus, each
 * with a Boolean has-check, plus formatted text for the item discount and a list form that pairs
 * Double values with strings.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.shop

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.Entity

interface EShopBonuses: Entity {
    val percentDiscountByItems: Double
    val percentDiscountBySelfOrdering: Double
    val bonusesByRegistration: Int

    fun formattedDiscountItems(): String
    fun formattedDiscountItemsAll(): List<Pair<Double, String>>

    fun hasBonusesByRegistration(): Boolean
    fun hasDiscountByItems(): Boolean
    fun hasDiscountBySelfOrdering(): Boolean
}
