/*
 * A marketing discount sum and percentage with the action's id and optional name, exposed as an
 * Entity.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.entities.promotions

import dratalia.ru.auto3n.modules.domain.boundaries.entities.Entity

interface EMarketingActionInfo : Entity {
    val marketingDiscountSum: Double
    val marketingDiscountPercent: Double
    val marketingActionId: Long
    /**
     * The name is nullable even though the id is a non-null Long.
     */
    val marketingActionName: String?

    fun has(): Boolean
}
