/*
 * Add-to-cart state that holds the price item a request is made for.
 */
package dratalia.ru.auto3n.presentation.fragments.shop.evaluation

import dratalia.ru.auto3n.domain.entity.evaluation.PriceItem

class AddToCartRequest(
    val priceItem: PriceItem,
) : AddToCartState()
