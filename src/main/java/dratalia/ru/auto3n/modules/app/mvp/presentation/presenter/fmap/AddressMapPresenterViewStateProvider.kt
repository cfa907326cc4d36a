/*
 * Gives Moxy a new AddressMapView$$State whenever AddressMapPresenter asks for its view state, so
 * view commands go through that state object.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.fmap

import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fmap.`AddressMapView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `AddressMapPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `AddressMapView$$State`()
    }
}
