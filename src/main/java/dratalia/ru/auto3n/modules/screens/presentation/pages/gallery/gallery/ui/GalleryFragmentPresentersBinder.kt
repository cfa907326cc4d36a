/*
 * Connects GalleryFragment's presenter field to Moxy through a single PresenterField named
 * "presenter". That field creates the presenter with provideGalleryPresenter, keys it with
 * providePresenterTag, and bind casts the instance into the fragment's lateinit field.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.gallery.gallery.ui

import dratalia.ru.auto3n.modules.screens.presentation.pages.gallery.gallery.GalleryPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `GalleryFragment$$PresentersBinder` : moxy.PresenterBinder<GalleryFragment>() {

    inner class PresenterBinder : PresenterField<GalleryFragment>(
        "presenter",
        null,
        GalleryPresenter::class.java
    ) {
        override fun bind(target: GalleryFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as GalleryPresenter
        }

        override fun providePresenter(delegateTarget: GalleryFragment): MvpPresenter<*> =
            delegateTarget.provideGalleryPresenter()

        override fun getTag(view: GalleryFragment): String = view.providePresenterTag()

    }

    override fun getPresenterFields() = listOf<PresenterField<GalleryFragment>>(
        PresenterBinder()
    )
}
