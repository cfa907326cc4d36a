/*
 * Connects FinesPaymentsFragment to Moxy with a single presenter field. That field creates the
 * presenter through the fragment's providePresenter and keys it with providePresenterTag. It then
 * assigns the instance to the fragment's presenter property.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.payments

import dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.fines.payments.FinesPaymentsPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `FinesPaymentsFragment$$PresentersBinder` : moxy.PresenterBinder<FinesPaymentsFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in FinesPaymentsFragment>> {
        return mutableListOf(PresenterBinder())
    }

    inner class PresenterBinder :
        PresenterField<FinesPaymentsFragment>("presenter", null, FinesPaymentsPresenter::class.java) {
        override fun bind(fragment: FinesPaymentsFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException unless the stored instance is a
            // FinesPaymentsPresenter.
            fragment.presenter = presenter as FinesPaymentsPresenter
        }

        override fun providePresenter(fragment: FinesPaymentsFragment): MvpPresenter<*> {
            return fragment.providePresenter()
        }

        override fun getTag(fragment: FinesPaymentsFragment): String {
            return fragment.providePresenterTag()
        }
    }
}
