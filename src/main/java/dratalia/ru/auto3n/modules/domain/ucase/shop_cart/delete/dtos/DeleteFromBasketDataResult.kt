/*
 * Carries the reloaded cart items and defaults to an empty list when none are given.
 */
package dratalia.ru.auto3n.modules.domain.ucase.shop_cart.delete.dtos

import dratalia.ru.auto3n.modules.domain.boundaries.entities.shop_cart.ECartItem

data class DeleteFromBasketDataResult(
    val list: List<ECartItem> = emptyList()
)
