/*
 * Tells Moxy how to fill `ModelTypeSelectorFragment`'s `presenter` property. The one field's
 * `providePresenter` defers to the fragment, so creation uses the data set in its arguments, and
 * `bind` casts the presenter to `SelectorPresenter` and stores it on the fragment.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_vehicle.parts.ui

import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.root.SelectorPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField

open class `ModelTypeSelectorFragment$$PresentersBinder` : moxy.PresenterBinder<ModelTypeSelectorFragment>() {
    open inner class PresenterBinder : PresenterField<ModelTypeSelectorFragment>("presenter", null, SelectorPresenter::class.java) {
        override fun bind(fragment: ModelTypeSelectorFragment, presenter: MvpPresenter<*>) {
            fragment.presenter = (presenter as SelectorPresenter)
        }

        override fun providePresenter(fragment: ModelTypeSelectorFragment): MvpPresenter<*> {
            return fragment.providePresenter()
        }
    }

    override fun getPresenterFields(): List<PresenterField<in ModelTypeSelectorFragment>> {
        // The list is sized for its single field and rebuilt, with a new field object, on each
        // call.
        val presenters = ArrayList<PresenterField<in ModelTypeSelectorFragment>>(1)
        presenters.add(PresenterBinder())
        return presenters
    }
}
