/*
 * Gives Moxy a new VinRequestsView$$State to serve as VinRequestsPresenter's view state, which
 * records and replays commands to the view.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.vin

import dratalia.ru.auto3n.modules.app.mvp.presentation.view.vin.vinreq.`VinRequestsView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `VinRequestsPresenter$$ViewStateProvider`: ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `VinRequestsView$$State`()
}
