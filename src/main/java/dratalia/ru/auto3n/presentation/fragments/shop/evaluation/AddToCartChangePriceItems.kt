/*
 * Add-to-cart state that carries a whole list of price items.
 */
package dratalia.ru.auto3n.presentation.fragments.shop.evaluation

import dratalia.ru.auto3n.domain.entity.evaluation.PriceItem

class AddToCartChangePriceItems(
    val list: List<PriceItem>,
) : AddToCartState()
