/*
 * Basket event holding cart items; it defaults to an empty list when built without arguments.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.basket.bus

import dratalia.ru.auto3n.modules.domain.boundaries.entities.shop_cart.ECartItem
import dratalia.ru.auto3n.modules.screens.presentation.base.bus.Event

data class BasketEvent(
    val list: List<ECartItem> = emptyList(),
) : Event()
