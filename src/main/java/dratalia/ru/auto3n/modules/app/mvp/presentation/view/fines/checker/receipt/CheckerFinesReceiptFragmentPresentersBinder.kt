/*
 * Generated-style Moxy binder that tells the delegate about the fragment's single presenter field.
 * Moxy uses getTag to look up a stored presenter. If none is found, it calls providePresenter, and
 * bind then writes the result into the fragment's presenter property.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.checker.receipt

import dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.fines.checker.receipt.CheckerFinesReceiptPresenter

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `CheckerFinesReceiptFragment$$PresentersBinder` :
    moxy.PresenterBinder<CheckerFinesReceiptFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in CheckerFinesReceiptFragment>> =
        mutableListOf(PresenterBinder())

    /**
     * The null passes no fixed tag here, so getTag below supplies it from the fragment.
     */
    inner class PresenterBinder : PresenterField<CheckerFinesReceiptFragment>(
        "presenter",
        null,
        CheckerFinesReceiptPresenter::class.java
    ) {
        override fun bind(
            target: CheckerFinesReceiptFragment,
            presenter: MvpPresenter<*>
        ) {
            // The cast holds because providePresenter returns a CheckerFinesReceiptPresenter.
            target.presenter = presenter as CheckerFinesReceiptPresenter
        }

        override fun providePresenter(delegateTarget: CheckerFinesReceiptFragment): MvpPresenter<*> =
            delegateTarget.providePresenter()

        override fun getTag(view: CheckerFinesReceiptFragment): String =
            view.providePresenterTag()
    }
}
