/*
 * Connects ShopBillingsFragment to Moxy by describing its single presenter field. Moxy gets the
 * tag and, when needed, a new presenter from this field, and both calls are handed to the
 * fragment; the resulting presenter is then stored back on the fragment through bind.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.shop.billings

import dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.shop.ShopBillingsPresenter

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `ShopBillingsFragment$$PresentersBinder` : moxy.PresenterBinder<ShopBillingsFragment>() {
    inner class PresenterBinder : PresenterField<ShopBillingsFragment>(
        "presenter",
        null,
        ShopBillingsPresenter::class.java
    ) {
        override fun bind(
            fragment: ShopBillingsFragment,
            presenter: MvpPresenter<*>
        ) {
            // The cast matches the class declared for this field and the type providePresenter
            // returns.
            fragment.presenter = presenter as ShopBillingsPresenter
        }

        override fun providePresenter(fragment: ShopBillingsFragment): MvpPresenter<*> =
            fragment.providePresenter()

        override fun getTag(fragment: ShopBillingsFragment): String =
            fragment.providePresenterTag()
    }

    override fun getPresenterFields(): List<PresenterField<in ShopBillingsFragment>> =
        mutableListOf<PresenterField<in ShopBillingsFragment>>(PresenterBinder())
}
