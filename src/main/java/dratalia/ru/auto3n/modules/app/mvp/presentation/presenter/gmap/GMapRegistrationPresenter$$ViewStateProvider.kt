/*
 * Supplies Moxy with a new GMapView$$State for GMapRegistrationPresenter, so that its view
 * commands are kept and replayed to attached views.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.gmap

import dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.`GMapView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `GMapRegistrationPresenter$$ViewStateProvider`:ViewStateProvider(){
    override fun getViewState(): MvpViewState<out MvpView>{return `GMapView$$State`() }
}
