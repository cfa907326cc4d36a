/*
 * Lets Moxy fill the fragment's presenter field. getPresenterFields reports one field, named
 * "presenter", whose providePresenter delegates to the fragment's own factory method and whose
 * bind writes the created instance back into the fragment.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_catalog_maintenance.ui

import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.root.SelectorPresenter

import moxy.MvpPresenter
import moxy.presenter.PresenterField

// Moxy binder for the fragment's injected presenter field; found by its class name.
class `CatalogMaintenanceSelectorFragment$$PresentersBinder` :
    moxy.PresenterBinder<CatalogMaintenanceSelectorFragment>() {

    /**
     * A new single-item list is built on every call.
     */
    override fun getPresenterFields(): MutableList<PresenterField<in CatalogMaintenanceSelectorFragment>> = mutableListOf<PresenterField<in CatalogMaintenanceSelectorFragment>>().apply {
        add(PresenterBinder())
    }

    inner class PresenterBinder : PresenterField<CatalogMaintenanceSelectorFragment>("presenter", null, SelectorPresenter::class.java) {

        override fun bind(fragment: CatalogMaintenanceSelectorFragment, presenter: MvpPresenter<*>) {
            // The cast matches the field's declared type, SelectorPresenter.
            fragment.presenter = presenter as SelectorPresenter
        }

        override fun providePresenter(fragment: CatalogMaintenanceSelectorFragment): MvpPresenter<*> {
            return fragment.providePresenter()
        }

    }

}
