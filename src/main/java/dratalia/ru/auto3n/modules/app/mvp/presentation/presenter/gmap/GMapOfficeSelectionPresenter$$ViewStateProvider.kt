/*
 * Supplies Moxy with a new GMapView$$State as the view state for GMapOfficeSelectionPresenter, so
 * view commands go through it.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.gmap

import dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.`GMapView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `GMapOfficeSelectionPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `GMapView$$State`()
}
