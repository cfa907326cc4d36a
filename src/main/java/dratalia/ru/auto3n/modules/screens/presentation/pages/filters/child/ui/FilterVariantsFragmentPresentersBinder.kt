/*
 * Tells Moxy how to fill FilterVariantsFragment's presenter field. getPresenterFields returns one
 * PresenterField for the property "presenter" of type FilterVariantsPresenter. Through it Moxy
 * creates the presenter with the fragment's providePresenter, tags it with providePresenterTag and
 * writes it back into the lateinit field.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.filters.child.ui

import dratalia.ru.auto3n.modules.screens.presentation.pages.filters.child.FilterVariantsPresenter

import moxy.MvpPresenter
import moxy.presenter.PresenterField

/**
 * Moxy Binder
 */
class `FilterVariantsFragment$$PresentersBinder` : moxy.PresenterBinder<FilterVariantsFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in FilterVariantsFragment>> {
        val presenters: MutableList<PresenterField<in FilterVariantsFragment>> =
            mutableListOf(PresenterBinder())
        return presenters
    }

    inner class PresenterBinder : PresenterField<FilterVariantsFragment>(
            "presenter", null, FilterVariantsPresenter::class.java
    ) {
        override fun bind(target: FilterVariantsFragment?, presenter: MvpPresenter<*>?) {
            // Each override here asserts a non-null fragment, and this cast needs the presenter to
            // be a FilterVariantsPresenter.
            target!!.presenter = presenter as FilterVariantsPresenter
        }

        override fun providePresenter(target: FilterVariantsFragment?): MvpPresenter<*> {
            return target!!.providePresenter()
        }

        override fun getTag(view: FilterVariantsFragment?): String? {
            return view!!.providePresenterTag()
        }
    }
}
