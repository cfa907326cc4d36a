/*
 * Ties an EDetail part to an offer id and the price list it comes from.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.entities.shop_cart

import dratalia.ru.auto3n.modules.domain.boundaries.entities.Entity

interface EDetailOffer : Entity{
    val detail: EDetail
    val offerId: String
    val priceListId: Long
    val selfOrder: Boolean
}
