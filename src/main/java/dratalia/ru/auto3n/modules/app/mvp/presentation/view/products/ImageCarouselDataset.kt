/*
 * Carousel image list with a start index, empty when the list has no images.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.products

data class ImageCarouselDataset(val images: Array<String>, val index: Int) : Dataset() {
    override fun isEmpty(): Boolean = images.isEmpty()
}
