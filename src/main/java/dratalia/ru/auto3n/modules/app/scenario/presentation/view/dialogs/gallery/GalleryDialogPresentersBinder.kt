/*
 * Connects GalleryDialog to Moxy's presenter handling through a single presenter field. That field
 * has Moxy create the presenter through the dialog's providePresenter, key it with
 * providePresenterTag, and then assign it to the dialog's presenter property.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.view.dialogs.gallery

import dratalia.ru.auto3n.modules.app.scenario.presentation.presenter.dialogs.GalleryPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField

/**
 * Gallery dialog presenter binder
 */
class `GalleryDialog$$PresentersBinder` : moxy.PresenterBinder<GalleryDialog>() {

    override fun getPresenterFields(): MutableList<PresenterField<in GalleryDialog>> = mutableListOf(PresenterBinder())

    inner class PresenterBinder : PresenterField<GalleryDialog>(
        "presenter",
        null,
        GalleryPresenter::class.java
    ) {

        override fun bind(view: GalleryDialog, presenter: MvpPresenter<*>?) {
            // The cast holds because providePresenter below returns a GalleryPresenter.
            view.presenter = presenter as GalleryPresenter
        }

        override fun providePresenter(delegateView: GalleryDialog): MvpPresenter<*> = delegateView.providePresenter()

        override fun getTag(view: GalleryDialog): String = view.providePresenterTag()
    }
}
