/*
 * Connects FinesDocumentsFragment's presenter field to Moxy. It reports one presenter field, hands
 * that field's creation and tagging to the fragment's own providePresenter and
 * providePresenterTag, and writes the resulting presenter back into the fragment.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.documents

import dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.fines.documents.FinesDocumentsPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `FinesDocumentsFragment$$PresentersBinder` :
    moxy.PresenterBinder<FinesDocumentsFragment>() {
    override fun getPresenterFields(): List<PresenterField<in FinesDocumentsFragment>> {
        val presenterFields = ArrayList<PresenterField<in FinesDocumentsFragment>>(1)
        presenterFields.add(PresenterBinder())
        return presenterFields
    }

    inner class PresenterBinder :
        PresenterField<FinesDocumentsFragment>("presenter", null, FinesDocumentsPresenter::class.java) {
        override fun bind(
            target: FinesDocumentsFragment,
            presenter: MvpPresenter<*>
        ) {
            // The cast holds because Moxy passes in the presenter that providePresenter made for
            // this field.
            target.presenter = presenter as FinesDocumentsPresenter
        }

        override fun providePresenter(delegated: FinesDocumentsFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }

        override fun getTag(view: FinesDocumentsFragment): String? {
            return view.providePresenterTag()
        }

    }
}
