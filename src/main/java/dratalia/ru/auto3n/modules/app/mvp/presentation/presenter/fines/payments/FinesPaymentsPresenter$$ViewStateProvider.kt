/*
 * Supplies Moxy with the view state for FinesPaymentsPresenter; each getViewState call returns a
 * new FinesPaymentsView$$State.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.fines.payments

import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.payments.`FinesPaymentsView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `FinesPaymentsPresenter$$ViewStateProvider`: ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> { return `FinesPaymentsView$$State`() }
}
