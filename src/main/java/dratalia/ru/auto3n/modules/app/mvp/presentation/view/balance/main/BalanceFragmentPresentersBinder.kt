/*
 * Connects BalanceFragment to Moxy. It declares one presenter field, gets the presenter and its
 * tag from the fragment's own provider methods, and assigns the presenter back into the fragment's
 * field.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.balance.main

import dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.balance.BalancePresenter

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `BalanceFragment$$PresentersBinder` : moxy.PresenterBinder<BalanceFragment>() {

    /**
     * Describes the presenter field with its name, a null default tag and the presenter class.
     * Moxy then calls getTag and providePresenter to find or create the instance, and calls bind
     * to store it.
     */
    inner class PresenterBinder : PresenterField<BalanceFragment>("presenter", null, BalancePresenter::class.java) {
        override fun bind(target: BalanceFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as BalancePresenter
        }

        override fun providePresenter(delegateTarget: BalanceFragment): MvpPresenter<*> {
            return delegateTarget.providePresenter()
        }

        override fun getTag(delegateTarget: BalanceFragment): String {
            return delegateTarget.providePresenterTag()
        }
    }

    /**
     * Returns the fragment's only presenter field.
     */
    override fun getPresenterFields(): MutableList<PresenterField<in BalanceFragment>> {
        val tmp = ArrayList<PresenterField<in BalanceFragment>>(1)
        tmp.add(PresenterBinder())
        return tmp
    }

}
