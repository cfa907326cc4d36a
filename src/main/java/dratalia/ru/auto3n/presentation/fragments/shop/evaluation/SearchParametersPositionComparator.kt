/*
 * Sorts search parameter sets by position, lowest first; an element that is not a
 * SearchParametersSetDTO throws on the cast.
 */
package dratalia.ru.auto3n.presentation.fragments.shop.evaluation

import java.util.Comparator

import dratalia.ru.auto3n.data.network.evaluation.SearchParametersSetDTO

class SearchParametersPositionComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T) = compareValues(
        (a as SearchParametersSetDTO).position,
        (b as SearchParametersSetDTO).position
    )
}
