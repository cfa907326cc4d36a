/*
 * Supplies Moxy with the view state for FinesPaymentPresenter; each getViewState call returns a
 * fresh FinesPaymentView$$State.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.fines.payment

import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.payment.`FinesPaymentView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `FinesPaymentPresenter$$ViewStateProvider`: ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `FinesPaymentView$$State`()
    }
}
