/*
 * Opens a full-screen gallery from a GalleryDataSet, with a listener for position changes and a
 * View used as the shared element.
 */
package dratalia.ru.auto3n.modules.screens.presentation.base.navigation

import android.view.View
import dratalia.ru.auto3n.modules.screens.presentation.pages.gallery.gallery.GalleryPositionChangeListener
import dratalia.ru.auto3n.modules.screens.presentation.pages.gallery.gallery.ui.dto.GalleryDataSet

interface FullScreenGalleryNavigator {
    fun openFullScreenGallery(
        dataSet: GalleryDataSet,
        positionChangeListener: GalleryPositionChangeListener,
        sharedElement: View
    )
}
