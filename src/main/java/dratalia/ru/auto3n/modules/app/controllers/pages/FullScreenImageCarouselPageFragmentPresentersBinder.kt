/*
 * Connects FullScreenImageCarouselPageFragment to Moxy by reporting a single presenter field. That
 * field passes the fragment's providePresenter and providePresenterTag results to Moxy, then
 * writes the resulting presenter into the fragment's presenter property. Because the tag comes
 * from the fragment, fragments with equal tags receive the same presenter instance.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages

import dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.products.FullScreenImageCarouselPresenter

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `FullScreenImageCarouselPageFragment$$PresentersBinder` : moxy.PresenterBinder<FullScreenImageCarouselPageFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in FullScreenImageCarouselPageFragment>> {
        val presenters = ArrayList<PresenterField<in FullScreenImageCarouselPageFragment>>(1)

        val presenterField = PresenterBinder()

        presenters.add(presenterField)

        return presenters
    }

    inner class PresenterBinder : PresenterField<FullScreenImageCarouselPageFragment>(
        "presenter",
        null,
        FullScreenImageCarouselPresenter::class.java,
    ) {

        override fun bind(target: FullScreenImageCarouselPageFragment, presenter: MvpPresenter<*>) {
            // The cast relies on presenters stored under this tag having been built by
            // providePresenter below, which returns a FullScreenImageCarouselPresenter.
            target.presenter = presenter as FullScreenImageCarouselPresenter
        }

        override fun providePresenter(target: FullScreenImageCarouselPageFragment): MvpPresenter<*> {
            return target.providePresenter()
        }

        override fun getTag(target: FullScreenImageCarouselPageFragment): String {
            return target.providePresenterTag()
        }
    }
}
