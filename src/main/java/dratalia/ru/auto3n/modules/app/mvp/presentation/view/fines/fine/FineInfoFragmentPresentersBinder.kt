/*
 * Connects FineInfoFragment's presenter property to Moxy. The binder lists one PresenterField,
 * which asks the fragment for a new presenter and for its tag, and writes the presenter Moxy
 * supplies back into the fragment.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.fine

import dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.fines.fine.FineInfoPresenter

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `FineInfoFragment$$PresentersBinder` :
    moxy.PresenterBinder<FineInfoFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in FineInfoFragment>> {
        val presenters = ArrayList<PresenterField<in FineInfoFragment>>(1)
        presenters.add(PresenterBinder())
        return presenters
    }

    inner class PresenterBinder :
        PresenterField<FineInfoFragment>(
            "presenter",
            null,
            FineInfoPresenter::class.java
        ) {
        override fun bind(
            target: FineInfoFragment,
            presenter: MvpPresenter<*>
        ) {
            // The cast holds because the field is declared for FineInfoPresenter. This assignment
            // fills the fragment's lateinit presenter before the fragment uses it.
            target.presenter = presenter as FineInfoPresenter
        }

        override fun providePresenter(target: FineInfoFragment): MvpPresenter<*> {
            return target.providePresenter()
        }

        override fun getTag(target: FineInfoFragment): String {
            return target.providePresenterTag()
        }
    }
}
