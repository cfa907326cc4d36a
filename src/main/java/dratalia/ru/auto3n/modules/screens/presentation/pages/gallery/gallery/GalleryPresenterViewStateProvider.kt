/*
 * Supplies Moxy with a new `GalleryView$$State` whenever it requests the view state of the gallery
 * presenter.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.gallery.gallery

import dratalia.ru.auto3n.modules.screens.presentation.pages.gallery.gallery.ui.`GalleryView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy finds this provider by its class name
class `GalleryPresenter$$ViewStateProvider`: ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> =
        `GalleryView$$State`()
}
