/*
 * Input for deleting an offer, where an agentId above zero selects that agent's cart.
 */
package dratalia.ru.auto3n.modules.domain.ucase.shop_cart.delete.dtos

import dratalia.ru.auto3n.modules.domain.boundaries.entities.shop_cart.EDetailOffer

data class DeleteFromBasketData(
    val detailOffer: EDetailOffer,
    val agentId: Long
)
