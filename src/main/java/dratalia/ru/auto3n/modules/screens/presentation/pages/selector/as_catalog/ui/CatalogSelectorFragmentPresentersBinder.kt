/*
 * Connects CatalogSelectorFragment's presenter property to Moxy through a single presenter field,
 * created with a null tag and the SelectorPresenter class. Creating the presenter is delegated to
 * the fragment's own providePresenter. bind writes the created instance back into
 * fragment.presenter.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_catalog.ui

import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.root.SelectorPresenter

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `CatalogSelectorFragment$$PresentersBinder` : moxy.PresenterBinder<CatalogSelectorFragment>() {

    override fun getPresenterFields() =
        mutableListOf<PresenterField<in CatalogSelectorFragment>>().apply {
            add(
                PresenterBinder()
            )
        }

    inner class PresenterBinder :
        PresenterField<CatalogSelectorFragment>(
            "presenter",
            null,
            SelectorPresenter::class.java
        ) {
        override fun bind(
            fragment: CatalogSelectorFragment,
            presenter: MvpPresenter<*>
        ) {
            // The cast fails with ClassCastException if Moxy hands over a presenter that is not a
            // SelectorPresenter.
            fragment.presenter = presenter as SelectorPresenter
        }

        override fun providePresenter(fragment: CatalogSelectorFragment): MvpPresenter<*> {
            return fragment.providePresenter()
        }
    }
}
