/*
 * Lets Moxy create and attach this fragment's presenter. The binder reports a single presenter
 * field. That field builds the presenter through the fragment's provideProductsListPresenter, keys
 * it by the fragment's providePresenterTag and assigns the result to the presenter property.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.products.list.ui

import dratalia.ru.auto3n.modules.screens.presentation.pages.products.list.ProductsListPresenter

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `ProductsListFragment$$PresentersBinder` : moxy.PresenterBinder<ProductsListFragment>() {

    override fun getPresenterFields(): List<PresenterField<in ProductsListFragment>> {
        val list: MutableList<PresenterField<in ProductsListFragment>> = ArrayList(1)
        list.add(PresenterBinder())
        return list
    }

    inner class PresenterBinder :
        PresenterField<ProductsListFragment>(
            "presenter",
            null,
            ProductsListPresenter::class.java
        ) {

        /**
         * The cast expects the presenter Moxy hands over to be the ProductsListPresenter built by
         * providePresenter below.
         */
        override fun bind(target: ProductsListFragment, presenter: MvpPresenter<*>?) {
            target.presenter = presenter as ProductsListPresenter
        }


        override fun providePresenter(delegateTarget: ProductsListFragment): MvpPresenter<*> {
            return delegateTarget.provideProductsListPresenter()
        }

        override fun getTag(view: ProductsListFragment): String {
            return view.providePresenterTag().toString()
        }
    }

}
