/*
 * Sorts price items by available amount, largest first, because the second argument goes to
 * compareValues first.
 */
package dratalia.ru.auto3n.presentation.fragments.shop.evaluation

import java.util.Comparator

import dratalia.ru.auto3n.domain.entity.evaluation.PriceItem

class AvailableAmountDescendingComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T) = compareValues(
        (b as PriceItem).availableAmount,
        (a as PriceItem).availableAmount
    )
}
