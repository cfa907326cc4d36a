/*
 * Output of the add-to-cart case: the selected matching entry plus the reloaded cart.
 */
package dratalia.ru.auto3n.modules.domain.ucase.shop_cart.add.dtos

import dratalia.ru.auto3n.modules.domain.boundaries.entities.shop_cart.ECartItem

data class AddToBasketDataResult(val item: ECartItem, val list: List<ECartItem> =  emptyList())
