/*
 * Tells Moxy how to supply and inject the single presenter of BalanceHistoryFragment.
 * getPresenterFields returns one PresenterField. Moxy asks that field for the tag, creates a
 * presenter through providePresenter only when none is stored under that tag, and then calls bind
 * to place it in the fragment's presenter property.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.balance.history

import dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.balance.BalanceHistoryPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `BalanceHistoryFragment$$PresentersBinder` : moxy.PresenterBinder<BalanceHistoryFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in BalanceHistoryFragment>> {
        val fields: MutableList<PresenterField<in BalanceHistoryFragment>> = ArrayList<PresenterField<in BalanceHistoryFragment>>(1)
        fields.add(PresenterBinder())
        return fields
    }

    /**
     * The factory and the tag both come from the fragment's annotated methods, so changing them
     * there changes what Moxy uses.
     */
    inner class PresenterBinder : PresenterField<BalanceHistoryFragment>("presenter", null, BalanceHistoryPresenter::class.java) {

        override fun bind(target: BalanceHistoryFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as BalanceHistoryPresenter
        }

        override fun providePresenter(target: BalanceHistoryFragment): MvpPresenter<*> {
            return target.providePresenter()
        }

        override fun getTag(target: BalanceHistoryFragment): String {
            return target.providePresenterTag()
        }

    }

}
