/*
 * Connects ContactsFragment to Moxy's presenter handling. The single PresenterField takes its tag
 * from providePresenterTag, builds the presenter through the fragment's providePresenter, and bind
 * writes the result into the fragment's presenter property. The fragment's own factory and tag
 * therefore decide which presenter it receives.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.feedback

import dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.feedback.ContactsPresenter

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `ContactsFragment$$PresentersBinder` : moxy.PresenterBinder<ContactsFragment>() {

    inner class PresenterBinder : PresenterField<ContactsFragment>("presenter", null, ContactsPresenter::class.java) {

        override fun getTag(fragment: ContactsFragment): String? = fragment.providePresenterTag().toString()

        override fun bind(instance: ContactsFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if the presenter handed over is not a
            // ContactsPresenter.
            instance.presenter = presenter as ContactsPresenter
        }

        override fun providePresenter(instance: ContactsFragment): MvpPresenter<*>? = instance.providePresenter()
    }

    override fun getPresenterFields(): MutableList<PresenterField<in ContactsFragment>> = ArrayList<PresenterField<in ContactsFragment>>(1).apply {
        add(PresenterBinder())
    }
}
