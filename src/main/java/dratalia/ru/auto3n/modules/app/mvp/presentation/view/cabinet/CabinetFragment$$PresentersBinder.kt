/*
 * Connects CabinetPresenter to CabinetFragment for Moxy. getPresenterFields returns a one-item
 * list. Its field writes the presenter into the fragment's presenter property, creates it through
 * the fragment's providePresenter, and takes its tag from providePresenterTag.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.cabinet

import dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.cabinet.CabinetPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField

/**
 * Declares a single presenter field named "presenter". Creation and tag lookup are delegated to
 * the fragment's own provider methods.
 */
class `CabinetFragment$$PresentersBinder` : moxy.PresenterBinder<CabinetFragment>() {
  override fun getPresenterFields(): MutableList<PresenterField<in CabinetFragment>> {
    val target = ArrayList<PresenterField<in CabinetFragment>>(1)

    // One field for the single presenter property.
    target.add(PresenterBinder())

    return target

  }

  inner class PresenterBinder : PresenterField<CabinetFragment>(
      "presenter", null, CabinetPresenter::class.java) {

    override fun bind(target: CabinetFragment, presenter: MvpPresenter<*>) {
      // The cast throws ClassCastException if the provider ever returns another presenter type.
      target.presenter = presenter as CabinetPresenter
    }

    override fun providePresenter(target: CabinetFragment): MvpPresenter<*> {
      return target.providePresenter()
    }

    /**
     * Moxy keeps presenters by this tag, so the fragment's tag decides which stored presenter is
     * reused.
     */
    override fun getTag(view: CabinetFragment): String {
      return view.providePresenterTag()
    }
  }
}
