/*
 * Connects ShopFragment to Moxy by describing its single presenter field: Moxy gets the
 * presenter's tag and instance from the fragment's own annotated methods, then passes the
 * presenter back through bind, which stores it in the fragment.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.shop.main

import dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.shop.ShopPresenter

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `ShopFragment$$PresentersBinder` : moxy.PresenterBinder<ShopFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in ShopFragment>> {
        val result = mutableListOf<PresenterField<in ShopFragment>>()
        result += PresenterBinder()
        return result
    }

    inner class PresenterBinder : PresenterField<ShopFragment>("presenter", null, ShopPresenter::class.java) {
        override fun bind(fragment: ShopFragment, presenter: MvpPresenter<*>?) {
            // Stores the presenter Moxy supplies in the fragment's presenter property, cast to
            // ShopPresenter.
            fragment.presenter = presenter as ShopPresenter
        }
        override fun providePresenter(fragment: ShopFragment) : ShopPresenter? {
            return fragment.providePresenter()
        }
        override fun getTag(fragment: ShopFragment) : String {
            // Delegates to providePresenterTag, so presenters are keyed by the form state.
            return fragment.providePresenterTag()
        }
    }

}
