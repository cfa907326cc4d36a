/*
 * Each getViewState call creates a new BalanceView$$State, the MvpViewState through which
 * BalancePresenter's view commands are passed.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.balance

import dratalia.ru.auto3n.modules.app.mvp.presentation.view.balance.main.`BalanceView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `BalancePresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `BalanceView$$State`()
    }
}
