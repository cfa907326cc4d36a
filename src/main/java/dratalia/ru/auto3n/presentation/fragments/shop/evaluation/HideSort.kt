/*
 * A sort state that carries the current evaluation filters while sorting is hidden.
 */
package dratalia.ru.auto3n.presentation.fragments.shop.evaluation

import dratalia.ru.auto3n.data.utils.evaluation.EvaluationFilters

data class HideSort(val filters: EvaluationFilters) : SortState()
