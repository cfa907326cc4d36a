/*
 * Lets Moxy fill ShopReviewsFragment.presenter through a single PresenterField. That field takes
 * the presenter from the fragment's providePresenter and its store key from providePresenterTag,
 * then bind casts the presenter and assigns it.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.shop.reviews.main

import dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.shop.reviews.ShopReviewsPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `ShopReviewsFragment$$PresentersBinder` : moxy.PresenterBinder<ShopReviewsFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in ShopReviewsFragment>> {
        return mutableListOf(PresenterBinder())
    }

    inner class PresenterBinder : PresenterField<ShopReviewsFragment>(
            "presenter", null,
            ShopReviewsPresenter::class.java) {

        override fun bind(view: ShopReviewsFragment, presenter: MvpPresenter<*>) {
            // A presenter of any class other than ShopReviewsPresenter throws ClassCastException
            // here.
            view.presenter = presenter as ShopReviewsPresenter
        }

        override fun providePresenter(view: ShopReviewsFragment): MvpPresenter<*> {
            return view.providePresenter()
        }

        override fun getTag(view: ShopReviewsFragment): String? {
            return view.providePresenterTag()
        }
    }
}
