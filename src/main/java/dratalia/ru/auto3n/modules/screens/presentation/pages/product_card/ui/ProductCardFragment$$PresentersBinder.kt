/*
 * Connects ProductCardFragment to Moxy's presenter machinery through one presenter field. Moxy
 * asks the inner field for a tag, creates the presenter through the fragment when none exists
 * under that tag, then binds it into the fragment's presenter property.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui

import dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ProductCardPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `ProductCardFragment$$PresentersBinder` : moxy.PresenterBinder<ProductCardFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in ProductCardFragment>> {
        val presenterFields = ArrayList<PresenterField<in ProductCardFragment>>(1)

        presenterFields.add(PresenterBinder())
        return presenterFields
    }

    inner class PresenterBinder :
        PresenterField<ProductCardFragment>("presenter", null, ProductCardPresenter::class.java) {

        override fun bind(delegateTo: ProductCardFragment, presenter: MvpPresenter<*>) {
            // The cast throws if the presenter Moxy supplies under this tag is of another type.
            delegateTo.presenter = presenter as ProductCardPresenter
        }

        override fun providePresenter(delegateTo: ProductCardFragment): MvpPresenter<*> {
            return delegateTo.provideProductCardPresenter()
        }

        override fun getTag(delegateTo: ProductCardFragment): String {
            return delegateTo.providePresenterTag().toString()
        }
    }
}
