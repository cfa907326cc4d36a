/*
 * Tells Moxy how to attach the presenter to OfficePreviewFragment. There is one PresenterField for
 * the presenter property, and it uses the fragment's own providePresenter and providePresenterTag.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.officeprev

import dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.officeprev.OfficePreviewPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `OfficePreviewFragment$$PresentersBinder` :
    moxy.PresenterBinder<OfficePreviewFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in OfficePreviewFragment>> {
        val presenters = arrayListOf<PresenterField<in OfficePreviewFragment>>()

        run {
            presenters.add(PresenterBinder())
        }

        return presenters
    }

    inner class PresenterBinder : PresenterField<OfficePreviewFragment>(
        "presenter",
        null,
        OfficePreviewPresenter::class.java
    ) {
        override fun bind(target: OfficePreviewFragment, presenter: MvpPresenter<*>) {
            // The cast assumes Moxy passes the presenter that this field's providePresenter made
            // for this tag.
            target.presenter = presenter as OfficePreviewPresenter
        }

        override fun providePresenter(target: OfficePreviewFragment): MvpPresenter<*> {
            return target.providePresenter()
        }

        /**
         * Moxy uses this tag to find an existing presenter before it calls providePresenter.
         */
        override fun getTag(view: OfficePreviewFragment): String {
            return view.providePresenterTag()
        }

    }
}
