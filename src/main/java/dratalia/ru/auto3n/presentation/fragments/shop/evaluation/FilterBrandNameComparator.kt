/*
 * Sorts filter brands by name, in ascending natural order of the name values.
 */
package dratalia.ru.auto3n.presentation.fragments.shop.evaluation

import java.util.Comparator

import dratalia.ru.auto3n.domain.entity.evaluation.FilterBrand

class FilterBrandNameComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T) = compareValues(
        (a as FilterBrand).name,
        (b as FilterBrand).name
    )
}
