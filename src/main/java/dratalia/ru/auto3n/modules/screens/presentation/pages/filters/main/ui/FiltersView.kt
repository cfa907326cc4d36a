/*
 * Declares what a presenter can drive on the main filters page: progress, the empty-or-count
 * result, whether the drop and apply controls show, attribute list refreshes, the title and
 * navigation. By default each call is recorded and replayed to a reattached view, but the two
 * navigation calls run only once.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.filters.main.ui

import dratalia.ru.auto3n.modules.domain.boundaries.entities.filters.EFilterAttribute
import dratalia.ru.auto3n.modules.screens.data.models.filters.FiltersType

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface FiltersView : MvpView {

    fun showProgress()

    fun hideProgress()

    fun showNoPositions()
    fun showHasPositions(count : Long)

    fun showDrop()

    fun hideDrop()

    fun showApply()

    fun hideApply()

    fun updateAt(attribute: EFilterAttribute)

    fun update(attributes: Set<EFilterAttribute>, filtersType: FiltersType)

    fun visualizeTitle(title: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goToBack()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goToSubFilters(tag: String, attribute: EFilterAttribute)

    fun setDropBtnTitle(title: String)
}
