/*
 * Add-to-cart state that reports a failure for one price item.
 */
package dratalia.ru.auto3n.presentation.fragments.shop.evaluation

import dratalia.ru.auto3n.domain.entity.evaluation.PriceItem

class AddToCartError(
    val priceItem: PriceItem,
) : AddToCartState()
