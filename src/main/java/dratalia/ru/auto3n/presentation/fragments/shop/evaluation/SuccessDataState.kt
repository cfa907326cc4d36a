/*
 * Successful evaluation data: each SearchParametersSet paired with its PriceItem list, together
 * with the EvaluationFilters and an expand flag.
 */
package dratalia.ru.auto3n.presentation.fragments.shop.evaluation

import kotlin.Pair
import dratalia.ru.auto3n.data.utils.evaluation.EvaluationFilters
import dratalia.ru.auto3n.domain.entity.evaluation.PriceItem
import dratalia.ru.auto3n.domain.entity.evaluation.SearchParametersSet

class SuccessDataState(
    val list:List<Pair<SearchParametersSet,List<PriceItem>>>,
    val filters: EvaluationFilters,
    val expand: Boolean
): DataState()
