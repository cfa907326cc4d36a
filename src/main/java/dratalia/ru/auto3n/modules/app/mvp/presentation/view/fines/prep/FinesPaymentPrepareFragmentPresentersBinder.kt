/*
 * Binds Moxy's presenter to FinesPaymentPrepareFragment. Its single PresenterField, named
 * "presenter", creates the presenter through the fragment's providePresenter, keys it with
 * providePresenterTag, and writes it back into the fragment's presenter property.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.prep

import java.util.ArrayList

import dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.fines.prep.FinesPaymentPreparePresenter

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `FinesPaymentPrepareFragment$$PresentersBinder` : moxy.PresenterBinder<FinesPaymentPrepareFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in FinesPaymentPrepareFragment>> {
        val presenterFields = ArrayList<PresenterField<in FinesPaymentPrepareFragment>>(1)
        presenterFields.add(PresenterBinder())
        return presenterFields
    }

    inner class PresenterBinder :
        PresenterField<FinesPaymentPrepareFragment>("presenter", null, FinesPaymentPreparePresenter::class.java) {

        override fun bind(target: FinesPaymentPrepareFragment, presenter: MvpPresenter<*>) {
            // The cast holds because this field is registered for FinesPaymentPreparePresenter.
            target.presenter = (presenter as FinesPaymentPreparePresenter)
        }

        override fun providePresenter(delegateTarget: FinesPaymentPrepareFragment): MvpPresenter<*> {
            return delegateTarget.providePresenter()
        }

        override fun getTag(view: FinesPaymentPrepareFragment): String {
            // Moxy uses this tag to find or store the presenter instance.
            return view.providePresenterTag().toString()
        }

    }
}
