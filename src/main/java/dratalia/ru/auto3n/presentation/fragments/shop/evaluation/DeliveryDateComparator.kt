/*
 * Sorts price items by delivery date, earliest first, by comparing the dates' millisecond time
 * values.
 */
package dratalia.ru.auto3n.presentation.fragments.shop.evaluation

import java.util.Comparator

import dratalia.ru.auto3n.domain.entity.evaluation.PriceItem

class DeliveryDateComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T) = compareValues(
        (a as PriceItem).deliveryDate.time,
        (b as PriceItem).deliveryDate.time,
    )
}
