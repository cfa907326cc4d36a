/*
 * Connects OwnReviewsFragment to its presenter for Moxy. getPresenterFields returns the single
 * field to fill. That field gets the presenter instance and its tag from the fragment, and bind
 * writes the presenter into the fragment's presenter property.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.view.fragments.ownreviews

import dratalia.ru.auto3n.modules.app.scenario.presentation.presenter.fragments.OwnReviewsPresenter

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `OwnReviewsFragment$$PresentersBinder` : moxy.PresenterBinder<OwnReviewsFragment>() {

    inner class PresenterBinder : PresenterField<OwnReviewsFragment>(
        "presenter",
        null,
        OwnReviewsPresenter::class.java
    ) {

        override fun bind(target: OwnReviewsFragment?, presenter: MvpPresenter<*>?) {
            target!!.presenter = presenter!! as OwnReviewsPresenter
        }

        override fun providePresenter(delegated: OwnReviewsFragment?): MvpPresenter<*> {
            return delegated!!.providePresenter()
        }

        override fun getTag(view: OwnReviewsFragment?): String {
            // The returned string is the key under which Moxy stores and finds this presenter.
            return view!!.providePresenterTag()
        }

    }

    override fun getPresenterFields(): MutableList<PresenterField<in OwnReviewsFragment>> {
        return mutableListOf(PresenterBinder())
    }


}
