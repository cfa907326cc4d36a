/*
 * Supplies Moxy with the view state for FinesPaymentPreparePresenter, returning a new
 * FinesPaymentPrepareView$$State on each call to getViewState.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.fines.prep

import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.prep.`FinesPaymentPrepareView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `FinesPaymentPreparePresenter$$ViewStateProvider` : ViewStateProvider(){

    override fun getViewState(): MvpViewState<out MvpView> {
        return `FinesPaymentPrepareView$$State`()
    }

}
