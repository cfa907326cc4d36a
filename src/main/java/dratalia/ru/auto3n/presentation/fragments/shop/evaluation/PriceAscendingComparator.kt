/*
 * Sorts price items by price, lowest first; an element that is not a PriceItem fails the cast.
 */
package dratalia.ru.auto3n.presentation.fragments.shop.evaluation

import java.util.Comparator

import dratalia.ru.auto3n.domain.entity.evaluation.PriceItem

class PriceAscendingComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T) = compareValues(
        (a as PriceItem).price,
        (b as PriceItem).price
    )
}
