/*
 * Binds the fragment's single presenter field for Moxy: getPresenterFields returns one
 * PresenterField, whose hooks let Moxy get a presenter from the fragment, key it by the fragment's
 * tag and then assign it back to the fragment's presenter property.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.products.variative.ui

import dratalia.ru.auto3n.modules.screens.presentation.pages.products.variative.ProductsPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `ProductsFragment$$PresentersBinder` : moxy.PresenterBinder<ProductsFragment>() {

    override fun getPresenterFields(): List<PresenterField<in ProductsFragment>> {
        val presenters = ArrayList<PresenterField<in ProductsFragment>>(1)

        // Presenter field presenter
        val presenterField = PresenterBinder()
        presenters.add(presenterField)

        return presenters
    }

    inner class PresenterBinder : PresenterField<ProductsFragment>(
        "presenter", null, ProductsPresenter::class.java
    ) {
        override fun bind(target: ProductsFragment, presenter: MvpPresenter<*>?) {
            // A null value or a presenter of another type makes this cast throw.
            target.presenter = presenter as ProductsPresenter
        }

        override fun providePresenter(target: ProductsFragment): MvpPresenter<*>? {
            return target.providePresenter()
        }

        override fun getTag(target: ProductsFragment): String? {
            return target.providePresenterTag().toString()
        }
    }
}
