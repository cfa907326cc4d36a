/*
 * Tells Moxy how to fill `ModelSelectorFragment`'s `presenter` property. The single field's
 * `providePresenter` calls the fragment's own factory, which reads the fragment arguments, and
 * `bind` casts the presenter to `SelectorPresenter` before assigning it.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_vehicle.parts.ui

import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.root.SelectorPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField

open class `ModelSelectorFragment$$PresentersBinder` : moxy.PresenterBinder<ModelSelectorFragment>() {
    open inner class PresenterBinder : PresenterField<ModelSelectorFragment>("presenter", null, SelectorPresenter::class.java) {
        override fun bind(fragment: ModelSelectorFragment, presenter: MvpPresenter<*>) {
            fragment.presenter = (presenter as SelectorPresenter)
        }

        override fun providePresenter(fragment: ModelSelectorFragment): MvpPresenter<*> {
            return fragment.providePresenter()
        }
    }

    override fun getPresenterFields(): List<PresenterField<in ModelSelectorFragment>> {
        // Holds exactly one entry, and a fresh list and field object are created on every call.
        val presenters = ArrayList<PresenterField<in ModelSelectorFragment>>(1)
        presenters.add(PresenterBinder())
        return presenters
    }
}
