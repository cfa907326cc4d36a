/*
 * A Moxy view-state provider that gives ImageCropPresenter a new ImageCropView$$State each time
 * getViewState is called.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.gallery.image_crop

import dratalia.ru.auto3n.modules.screens.presentation.pages.gallery.image_crop.ui.`ImageCropView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `ImageCropPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `ImageCropView$$State`()
    }
}
