/*
 * Connects MyReviewPresenter to MyReviewFragment for Moxy through one field named presenter.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.view.fragments.myreview

import dratalia.ru.auto3n.modules.app.scenario.presentation.presenter.fragments.MyReviewPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `MyReviewFragment$$PresentersBinder` : moxy.PresenterBinder<MyReviewFragment>() {

    /**
     * Returns a one-item list, one field for the fragment's single presenter property.
     */
    override fun getPresenterFields(): List<PresenterField<in MyReviewFragment>> =
        arrayListOf(PresenterBinder())

    inner class PresenterBinder : PresenterField<MyReviewFragment>(
        "presenter",
        null,
        MyReviewPresenter::class.java,
    ) {

        override fun bind(fragment: MyReviewFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if providePresenter returns another type.
            fragment.presenter = presenter as MyReviewPresenter
        }

        override fun providePresenter(fragment: MyReviewFragment) = fragment.providePresenter()
        // Moxy looks up the stored presenter under this tag.
        override fun getTag(fragment: MyReviewFragment) = fragment.providePresenterTag()
    }
}
