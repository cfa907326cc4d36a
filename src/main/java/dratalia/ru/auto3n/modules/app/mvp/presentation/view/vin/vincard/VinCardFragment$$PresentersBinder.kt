/*
 * Gives Moxy the single presenter field of VinCardFragment, the field named presenter. The
 * instance comes from the fragment's providePresenter and is stored under the tag from
 * providePresenterTag. bind then writes it back into the fragment.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.vin.vincard

import dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.vin.VinCardPresenter

import moxy.MvpPresenter
import moxy.presenter.PresenterField

// Binds the Moxy presenter field of VinCardFragment
class `VinCardFragment$$PresentersBinder` : moxy.PresenterBinder<VinCardFragment>() {

    override fun getPresenterFields(): List<PresenterField<in VinCardFragment>>? {
        // The list is sized for exactly one field, the only entry added.
        val presenters: MutableList<PresenterField<in VinCardFragment>> = ArrayList(1)
        presenters.add(PresenterBinder())
        return presenters
    }

    inner class PresenterBinder : PresenterField<VinCardFragment>("presenter", null, VinCardPresenter::class.java) {
        override fun bind(target: VinCardFragment, presenter: MvpPresenter<*>?) {
            // The cast throws if Moxy passes anything other than a VinCardPresenter, or null.
            target.presenter = presenter as VinCardPresenter
        }

        override fun providePresenter(delegateTarget: VinCardFragment): MvpPresenter<*> {
            return delegateTarget.providePresenter()
        }

        override fun getTag(view: VinCardFragment): String {
            return view.providePresenterTag()
        }
    }

}
