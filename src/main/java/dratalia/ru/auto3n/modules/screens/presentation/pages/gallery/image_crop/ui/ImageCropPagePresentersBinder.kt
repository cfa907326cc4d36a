/*
 * Connects ImageCropPage to Moxy's presenter store through a single field binder. The binder asks
 * the page for its tag and, when the store has no presenter under that tag, for a new presenter.
 * It then writes the presenter into the page's presenter field.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.gallery.image_crop.ui

import dratalia.ru.auto3n.modules.screens.presentation.pages.gallery.image_crop.ImageCropPresenter

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `ImageCropPage$$PresentersBinder` : moxy.PresenterBinder<ImageCropPage>() {

    override fun getPresenterFields(): List<PresenterField<in ImageCropPage>> {
        return listOf(PresenterBinder())
    }

    inner class PresenterBinder : PresenterField<ImageCropPage>(
        "presenter",
        null,
        ImageCropPresenter::class.java
    ) {
        override fun bind(target: ImageCropPage, presenter: MvpPresenter<*>) {
            // The cast holds because providePresenter returns the page's ImageCropPresenter.
            target.presenter = presenter as ImageCropPresenter
        }

        override fun providePresenter(delegateTarget: ImageCropPage): MvpPresenter<*> {
            return delegateTarget.provideGalleryPresenter()
        }

        override fun getTag(delegateTarget: ImageCropPage): String {
            return delegateTarget.providePresenterTag()
                .toString()
        }
    }

}
