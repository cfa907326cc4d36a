/*
 * Connects FiltersFragment to Moxy through the single presenter field named "presenter". The
 * presenter is created by the fragment's providePresenter, keyed by its providePresenterTag, and
 * assigned into the fragment by bind.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.filters.main.ui

import dratalia.ru.auto3n.modules.screens.presentation.pages.filters.main.FiltersPresenter

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `FiltersFragment$$PresentersBinder` : moxy.PresenterBinder<FiltersFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in FiltersFragment>> = mutableListOf(PresenterBinder())

    inner class PresenterBinder : PresenterField<FiltersFragment>("presenter", null, FiltersPresenter::class.java) {

        // The view is asserted non-null, and the cast throws if the presenter is not a
        // FiltersPresenter.
        override fun bind(view: FiltersFragment?, presenter: MvpPresenter<*>?) {
            view!!.presenter = presenter as FiltersPresenter
        }

        override fun providePresenter(view: FiltersFragment?): MvpPresenter<*> = view!!.providePresenter()

        override fun getTag(view: FiltersFragment?): String = view!!.providePresenterTag()
    }
}
