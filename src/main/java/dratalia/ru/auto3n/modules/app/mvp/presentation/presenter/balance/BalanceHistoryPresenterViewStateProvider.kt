/*
 * Supplies Moxy with the view state for BalanceHistoryPresenter; each getViewState call creates a
 * new BalanceHistoryView$$State instance.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.balance

import dratalia.ru.auto3n.modules.app.mvp.presentation.view.balance.history.`BalanceHistoryView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `BalanceHistoryPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `BalanceHistoryView$$State`()
}
