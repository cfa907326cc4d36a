/*
 * Tells Moxy that GMapFragment has one presenter field. Moxy creates that presenter through the
 * fragment's providePresenter, looks it up under providePresenterTag, and injects it by assigning
 * GMapFragment.presenter.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap

import java.util.ArrayList

import dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.gmap.GMapPresenter

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `GMapFragment$$PresentersBinder` : moxy.PresenterBinder<GMapFragment>() {

    override fun getPresenterFields(): List<PresenterField<in GMapFragment>> {

        val presenters = ArrayList<PresenterField<in GMapFragment>>(1)
        presenters.add(PresenterBinder())

        return presenters
    }

    /**
     * The null tag passed to the constructor is replaced by getTag, which returns the fragment's
     * fixed tag.
     */
    inner class PresenterBinder : PresenterField<GMapFragment>("presenter", null, GMapPresenter::class.java) {

        override fun providePresenter(delegateView: GMapFragment): MvpPresenter<*> {
            return delegateView.providePresenter()
        }

        override fun bind(delegateView: GMapFragment, presenter: MvpPresenter<*>) {
            delegateView.presenter = presenter as GMapPresenter
        }

        override fun getTag(delegateView: GMapFragment): String {
            return delegateView.providePresenterTag()
        }
    }
}
