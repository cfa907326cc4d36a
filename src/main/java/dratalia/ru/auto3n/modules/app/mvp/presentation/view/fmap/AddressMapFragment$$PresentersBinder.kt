/*
 * Connects AddressMapFragment's presenter field to Moxy through one PresenterField named
 * "presenter". It asks the fragment for a new presenter and for its tag, and writes the presenter
 * Moxy hands back into the fragment's field.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.fmap

import dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.fmap.AddressMapPresenter

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `AddressMapFragment$$PresentersBinder` : moxy.PresenterBinder<AddressMapFragment>() {

    inner class PresenterBinder : PresenterField<AddressMapFragment>("presenter", null, AddressMapPresenter::class.java) {
        override fun bind(target: AddressMapFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as AddressMapPresenter
        }

        override fun providePresenter(target: AddressMapFragment): MvpPresenter<*> {
            return target.providePresenter()
        }

        /**
         * Moxy reuses a stored presenter with the same tag, so this tag decides whether
         * providePresenter is called at all.
         */
        override fun getTag(target: AddressMapFragment): String {
            return target.providePresenterTag()
        }
    }

    override fun getPresenterFields(): List<PresenterField<in AddressMapFragment>> {
        val list = ArrayList<PresenterField<in AddressMapFragment>>(1)
        list.add(PresenterBinder())
        return list
    }
}
