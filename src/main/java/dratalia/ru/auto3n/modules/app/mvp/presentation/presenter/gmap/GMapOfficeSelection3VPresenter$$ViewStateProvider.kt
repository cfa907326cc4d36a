/*
 * Maps GMapOfficeSelection3VPresenter to the GMapView$$State view state used by Moxy.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.gmap

import dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.`GMapView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `GMapOfficeSelection3VPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * A new state object is built on each call.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return `GMapView$$State`()
    }
}
