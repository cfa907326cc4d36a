/*
 * Declares what the history presenter may ask of its screen. By default commands follow
 * AddToEndSingleStrategy, so the latest showHistory is kept and replayed when a view reattaches.
 * The three navigation methods override this with OneExecutionStateStrategy, so each runs once and
 * is not repeated after recreation.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.history

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.fines.EFine
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.FinesForm
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface FinesHistoryView : MvpView {

  @StateStrategyType(OneExecutionStateStrategy::class)
  fun goToBack()

  @StateStrategyType(OneExecutionStateStrategy::class)
  fun goToFine(form: FinesForm)

  @StateStrategyType(OneExecutionStateStrategy::class)
  fun goToDocuments(form: FinesForm)

  fun showHistory(paid: List<EFine>, blocked: List<EFine>)
}
