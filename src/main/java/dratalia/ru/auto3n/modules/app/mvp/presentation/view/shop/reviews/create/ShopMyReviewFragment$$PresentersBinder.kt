/*
 * Lets Moxy create, tag and attach the single presenter of ShopMyReviewFragment.
 * getPresenterFields returns one field description. Through that field Moxy asks the fragment for
 * a presenter and a tag, then passes the instance back to bind, which stores it in the fragment's
 * presenter property.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.shop.reviews.create

import dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.shop.reviews.ShopMyReviewPresenter

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `ShopMyReviewFragment$$PresentersBinder` : moxy.PresenterBinder<ShopMyReviewFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in ShopMyReviewFragment>> {
        val result: MutableList<PresenterField<in ShopMyReviewFragment>> = ArrayList(1)
        result.add(PresenterBinder())
        return result
    }

    inner class PresenterBinder : PresenterField<ShopMyReviewFragment>(
        "presenter",
        null,
        ShopMyReviewPresenter::class.java
    ) {
        override fun bind(target: ShopMyReviewFragment, presenter: MvpPresenter<*>) {
            // The cast expects the ShopMyReviewPresenter named in this field; any other type would
            // throw ClassCastException.
            target.presenter = presenter as ShopMyReviewPresenter
        }

        override fun providePresenter(delegated: ShopMyReviewFragment): ShopMyReviewPresenter {
            return delegated.providePresenter()
        }

        override fun getTag(view: ShopMyReviewFragment): String {
            return view.providePresenterTag()
        }

    }
}
