/*
 * Connects the fragment's presenter field to Moxy. getPresenterFields returns one field
 * descriptor. Moxy uses it to create the presenter through the fragment's provider method, to get
 * the tag from providePresenterTag, and then to write the instance back into the lateinit field
 * through bind, which casts to CatalogsBreadcrumbsPresenter.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.breadcrumbs.ui

import dratalia.ru.auto3n.modules.screens.presentation.pages.breadcrumbs.CatalogsBreadcrumbsPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `CatalogsBreadcrumbsFragment$$PresentersBinder` : moxy.PresenterBinder<CatalogsBreadcrumbsFragment>() {
    /**
     * The name "presenter" matches the fragment's field that bind assigns.
     */
    inner class PresenterBinder : PresenterField<CatalogsBreadcrumbsFragment>(
        "presenter",
        null,
        CatalogsBreadcrumbsPresenter::class.java

    ) {
        override fun bind(delegated: CatalogsBreadcrumbsFragment, presenter: MvpPresenter<*>) {
            delegated.presenter = presenter as CatalogsBreadcrumbsPresenter
        }

        override fun providePresenter(delegated: CatalogsBreadcrumbsFragment): MvpPresenter<*> {
            return delegated.provideCatalogsBreadcrumbsPresenter()
        }

        override fun getTag(delegated: CatalogsBreadcrumbsFragment): String {
            return delegated.providePresenterTag().toString()
        }

    }


    override fun getPresenterFields(): MutableList<PresenterField<in CatalogsBreadcrumbsFragment>> {
        return mutableListOf(
            PresenterBinder()
        )
    }
}
