/*
 * Moxy binder for CheckerFinesStsFragment exposing its single presenter field. Moxy takes the
 * presenter and its storage tag from the fragment's providePresenter and providePresenterTag, then
 * bind stores the instance in the fragment's presenter property.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.checker.sts

import java.util.ArrayList
import dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.fines.checker.sts.CheckerFinesStsPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `CheckerFinesStsFragment$$PresentersBinder` : moxy.PresenterBinder<CheckerFinesStsFragment>() {

    override fun getPresenterFields() : MutableList<PresenterField<in CheckerFinesStsFragment>> =
        ArrayList<PresenterField<in CheckerFinesStsFragment>>(1).apply {
            add(PresenterBinder())
        }

    inner class PresenterBinder : PresenterField<CheckerFinesStsFragment>(
        "presenter", null, CheckerFinesStsPresenter::class.java
    ) {
        override fun bind(
            target : CheckerFinesStsFragment, presenter : MvpPresenter<*>?
        ) {
            // The cast expects the CheckerFinesStsPresenter declared above; any other type or null
            // throws.
            target.presenter = presenter as CheckerFinesStsPresenter
        }

        override fun providePresenter(delegated : CheckerFinesStsFragment) : MvpPresenter<*> =
            delegated.providePresenter()

        override fun getTag(delegated : CheckerFinesStsFragment) : String =
            delegated.providePresenterTag().toString()
    }
}
