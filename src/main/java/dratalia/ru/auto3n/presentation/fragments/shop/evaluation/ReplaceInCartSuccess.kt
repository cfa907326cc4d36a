/*
 * An add-to-cart state that holds the price item list after a replacement.
 */
package dratalia.ru.auto3n.presentation.fragments.shop.evaluation

import dratalia.ru.auto3n.domain.entity.evaluation.PriceItem

class ReplaceInCartSuccess(val list: List<PriceItem>) : AddToCartState()
