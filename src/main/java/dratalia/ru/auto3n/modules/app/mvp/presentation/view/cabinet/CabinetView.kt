/*
 * Declares a Moxy view with no commands of its own; the class-level strategy is
 * AddToEndSingleStrategy, so when a command is added, earlier queued ones of the same kind are
 * dropped.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.cabinet

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface CabinetView : MvpView
