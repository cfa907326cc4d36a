/*
 * Output of GetBasketItemInfoCase: the matched cart item plus the full cart list it came from.
 */
package dratalia.ru.auto3n.modules.domain.ucase.shop_cart.get.dtos

import dratalia.ru.auto3n.modules.domain.boundaries.entities.shop_cart.ECartItem

data class GetBasketItemResult(
        val item: ECartItem,
        val items: List<ECartItem> = emptyList()
)
