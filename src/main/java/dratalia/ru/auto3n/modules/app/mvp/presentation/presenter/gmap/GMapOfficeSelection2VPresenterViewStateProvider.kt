/*
 * Gives Moxy a new GMapView$$State whenever GMapOfficeSelection2VPresenter asks for its view
 * state, so map view commands go through it.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.gmap

import dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.`GMapView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `GMapOfficeSelection2VPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `GMapView$$State`()
    }

}
