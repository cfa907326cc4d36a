/*
 * Add-to-cart state tied to one price item, for the max-count case.
 */
package dratalia.ru.auto3n.presentation.fragments.shop.evaluation

import dratalia.ru.auto3n.domain.entity.evaluation.PriceItem

class AddToCartMaxCount(
    val priceItem: PriceItem,
) : AddToCartState()
