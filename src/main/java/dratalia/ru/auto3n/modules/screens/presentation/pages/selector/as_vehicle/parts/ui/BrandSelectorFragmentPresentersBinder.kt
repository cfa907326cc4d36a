/*
 * Tells Moxy how to fill `BrandSelectorFragment`'s `presenter` property. `getPresenterFields`
 * returns a single field: its `providePresenter` delegates to the fragment, so the presenter is
 * built from the fragment's arguments, and its `bind` casts the result to `SelectorPresenter` and
 * assigns it.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_vehicle.parts.ui

import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.root.SelectorPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField

open class `BrandSelectorFragment$$PresentersBinder` : moxy.PresenterBinder<BrandSelectorFragment>() {
    open inner class PresenterBinder : PresenterField<BrandSelectorFragment>("presenter", null, SelectorPresenter::class.java) {
        override fun bind(fragment: BrandSelectorFragment, presenter: MvpPresenter<*>) {
            fragment.presenter = (presenter as SelectorPresenter)
        }

        override fun providePresenter(fragment: BrandSelectorFragment): MvpPresenter<*> {
            return fragment.providePresenter()
        }
    }

    override fun getPresenterFields(): List<PresenterField<in BrandSelectorFragment>> {
        // A new list and field object are built on each call.
        val presenters = ArrayList<PresenterField<in BrandSelectorFragment>>(1)
        presenters.add(PresenterBinder())
        return presenters
    }
}
