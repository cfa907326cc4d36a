/*
 * Connects FinesPresenter to FinesFragment for Moxy. getPresenterFields returns a one-item list.
 * Its field writes the presenter into the fragment's presenter property, creates it through the
 * fragment's providePresenter, and takes its tag from providePresenterTag.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.fines

import dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.fines.fines.FinesPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField

/**
 * Declares a single presenter field named "presenter". Creation and tag lookup are delegated to
 * the fragment's own provider methods.
 */
class `FinesFragment$$PresentersBinder` : moxy.PresenterBinder<FinesFragment>() {
  override fun getPresenterFields(): MutableList<PresenterField<in FinesFragment>> {
    val target = ArrayList<PresenterField<in FinesFragment>>(1)

    // One field for the single presenter property.
    target.add(PresenterBinder())

    return target

  }

  inner class PresenterBinder : PresenterField<FinesFragment>(
      "presenter", null, FinesPresenter::class.java) {

    override fun bind(target: FinesFragment, presenter: MvpPresenter<*>) {
      // The cast throws ClassCastException if the provider ever returns another presenter type.
      target.presenter = presenter as FinesPresenter
    }

    override fun providePresenter(target: FinesFragment): MvpPresenter<*> {
      return target.providePresenter()
    }

    /**
     * Moxy keeps presenters by this tag, so the fragment's tag decides which stored presenter is
     * reused.
     */
    override fun getTag(view: FinesFragment): String {
      return view.providePresenterTag()
    }
  }
}
