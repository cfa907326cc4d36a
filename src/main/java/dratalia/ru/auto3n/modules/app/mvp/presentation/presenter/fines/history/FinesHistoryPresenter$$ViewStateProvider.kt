/*
 * Supplies Moxy with the view state for FinesHistoryPresenter: each getViewState call builds a new
 * FinesHistoryView$$State.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.fines.history

import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.history.`FinesHistoryView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `FinesHistoryPresenter$$ViewStateProvider`: ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> { return `FinesHistoryView$$State`() }
}
