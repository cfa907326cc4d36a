/*
 * Declares a callback for showing the image at a given position.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.gallery.gallery

interface GalleryPositionChangeListener {
    fun showExactImage(position: Int)
}
