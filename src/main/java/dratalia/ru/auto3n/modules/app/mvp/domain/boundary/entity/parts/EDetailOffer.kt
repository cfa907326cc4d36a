/*
 * Ties one EDetail to a string offer id, a price list id and a self-order flag.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.parts

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.Entity

interface EDetailOffer : Entity {
    val detail: EDetail

    val offerId: String

    val priceListId: Long

    val isSelfOrder: Boolean
}
