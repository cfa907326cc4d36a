/*
 * Connects the fragment's presenter field to Moxy. getPresenterFields exposes one field. For that
 * field Moxy asks the fragment for a tag, and for a new presenter when none is stored under that
 * tag, then injects the presenter with bind.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.payment

import java.util.ArrayList

import dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.fines.payment.FinesPaymentPresenter

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `FinesPaymentFragment$$PresentersBinder` :
    moxy.PresenterBinder<FinesPaymentFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in FinesPaymentFragment>> {
        val fields: MutableList<PresenterField<in FinesPaymentFragment>> =
            ArrayList(1)
        fields.add(PresenterBinder())
        return fields
    }

    inner class PresenterBinder : PresenterField<FinesPaymentFragment>(
        "presenter",
        null,
        FinesPaymentPresenter::class.java
    ) {
        override fun bind(
            paymentFragment: FinesPaymentFragment,
            presenter: MvpPresenter<*>
        ) {
            // The cast holds for presenters made by providePresenter; any other presenter type
            // stored under the same tag would throw ClassCastException here.
            paymentFragment.presenter = presenter as FinesPaymentPresenter
        }

        override fun providePresenter(paymentFragment: FinesPaymentFragment): MvpPresenter<*> {
            return paymentFragment.providePresenter()
        }

        override fun getTag(paymentFragment: FinesPaymentFragment): String {
            return paymentFragment.providePresenterTag()
        }
    }
}
