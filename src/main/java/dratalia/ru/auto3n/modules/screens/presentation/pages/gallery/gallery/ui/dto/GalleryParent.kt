/*
 * Names the screen a gallery was opened from: a product card or the garage.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.gallery.gallery.ui.dto

enum class GalleryParent {
    ProductCard, Garage
}
