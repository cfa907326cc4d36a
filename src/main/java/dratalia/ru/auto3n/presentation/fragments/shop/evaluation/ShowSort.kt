/*
 * A sort state that carries the current evaluation filters while sorting is shown.
 */
package dratalia.ru.auto3n.presentation.fragments.shop.evaluation

import dratalia.ru.auto3n.data.utils.evaluation.EvaluationFilters

data class ShowSort(val filters: EvaluationFilters) : SortState()
