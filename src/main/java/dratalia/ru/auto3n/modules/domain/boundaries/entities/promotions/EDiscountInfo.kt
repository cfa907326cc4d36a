/*
 * Discount sums and percentages for contract and self-order pricing, exposed as an Entity.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.entities.promotions

import dratalia.ru.auto3n.modules.domain.boundaries.entities.Entity

interface EDiscountInfo : Entity {
    val contractDiscountSum: Double
    val selfOrderDiscountSum: Double
    val contractDiscountPercent: Double
    val selfOrderDiscountPercent: Double

    /**
     * Implementations decide when a self-order discount counts as present, because the interface
     * fixes no rule for it.
     */
    fun hasSelfOrder(): Boolean
}
