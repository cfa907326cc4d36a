/*
 * Sorts price items by price, highest first, because the second argument is compared first.
 */
package dratalia.ru.auto3n.presentation.fragments.shop.evaluation

import java.util.Comparator

import dratalia.ru.auto3n.domain.entity.evaluation.PriceItem

class PriceDescendingComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T) = compareValues(
        (b as PriceItem).price,
        (a as PriceItem).price
    )
}
