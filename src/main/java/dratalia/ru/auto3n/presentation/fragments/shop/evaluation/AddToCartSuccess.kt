package dratalia.ru.auto3n.presentation.fragments.shop.evaluation

import dratalia.ru.auto3n.domain.entity.evaluation.PriceItem

/**
 * Add-to-cart state that holds the price item the operation succeeded for.
 */
class AddToCartSuccess(
    val priceItem: PriceItem,
) : AddToCartState()
