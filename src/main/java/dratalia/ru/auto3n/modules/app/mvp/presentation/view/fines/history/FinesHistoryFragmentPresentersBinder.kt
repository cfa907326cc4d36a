/*
 * Connects FinesHistoryFragment's presenter field to Moxy. It reports exactly one presenter field,
 * and its PresenterBinder tells Moxy how to create that presenter, under which tag to store it and
 * how to assign it back to the fragment. Creation and tag both come from the fragment's own
 * provider methods.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.history

import dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.fines.history.FinesHistoryPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `FinesHistoryFragment$$PresentersBinder` : moxy.PresenterBinder<FinesHistoryFragment>() {
  override fun getPresenterFields(): MutableList<PresenterField<in FinesHistoryFragment>> {
    val target = ArrayList<PresenterField<in FinesHistoryFragment>>(1)

    target.add(PresenterBinder())

    return target

  }

  inner class PresenterBinder : PresenterField<FinesHistoryFragment>(
      "presenter", null, FinesHistoryPresenter::class.java) {

    override fun bind(target: FinesHistoryFragment, presenter: MvpPresenter<*>) {
      target.presenter = presenter as FinesHistoryPresenter
    }

    override fun providePresenter(target: FinesHistoryFragment): MvpPresenter<*> {
      return target.providePresenter()
    }

    override fun getTag(view: FinesHistoryFragment): String {
      return view.providePresenterTag()
    }
  }
}
