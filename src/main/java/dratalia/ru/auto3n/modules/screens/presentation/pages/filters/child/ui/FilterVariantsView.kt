/*
 * Lists the commands the presenter sends to the variants screen. By default, the latest call of
 * each command is kept and replayed to a newly attached view. goToBack uses
 * OneExecutionStateStrategy instead, so navigation runs once and is not replayed.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.filters.child.ui

import dratalia.ru.auto3n.modules.domain.boundaries.entities.filters.EFilterAttribute
import dratalia.ru.auto3n.modules.domain.boundaries.entities.filters.EFilterVariant

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface FilterVariantsView : MvpView {

    fun initToolbar(title: String)
    fun update(attribute: EFilterAttribute)
    fun updateAt(variant: EFilterVariant)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goToBack()
}
