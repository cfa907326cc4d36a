/*
 * Shows one address on a map. At construction the form's dataset is taken as a FinesBigMap, and a
 * progress indicator appears on first view attach. When the map reports ready through mapReady,
 * the stored address and location go to the view and progress is hidden.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.fmap

import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.FinesBigMap
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.FinesForm
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fmap.AddressMapView

import moxy.InjectViewState
import moxy.MvpPresenter

@InjectViewState
class AddressMapPresenter(form: FinesForm) : MvpPresenter<AddressMapView>() {

    /**
     * The cast runs in the constructor, so a form whose dataset is not a FinesBigMap fails with
     * ClassCastException before any view attaches.
     */
    private val dataset = form.dataset as FinesBigMap

    fun clickedToBack() {
        viewState.goToBack()
    }

    override fun onFirstViewAttach() {
        viewState.showProgress()
    }

    fun mapReady() {
        viewState.updateAddress(dataset.address)
        viewState.updatePosition(dataset.location)
        viewState.hideProgress()
    }
}
