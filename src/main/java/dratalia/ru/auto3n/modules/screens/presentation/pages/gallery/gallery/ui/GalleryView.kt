/*
 * Declares the commands a Moxy presenter sends to the gallery screen: building the pager and
 * thumbnails, switching among saver, sharer and editor modes, paging, the counter, sharing and
 * opening the cropper. The OneExecutionStateStrategy on the interface covers every method, so each
 * command runs once on an attached view, or waits until one attaches.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.gallery.gallery.ui

import dratalia.ru.auto3n.modules.screens.presentation.pages.gallery.gallery.ui.dto.GalleryDataSet
import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface GalleryView : MvpView {

    fun initGallery(images: List<String>, position: Int)

    fun initThumbnails(images: List<String>)

    fun setSaverMode()

    fun setSharerMode()

    fun setEditorMode(dataSet: GalleryDataSet)

    fun updateAddBtn(show: Boolean)

    fun updateGallery(images: List<String>, position: Int)

    fun flipToPage(number: Int, imagesCount: Int)

    /**
     * Repeats the interface's strategy, so this annotation changes nothing.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun shareProduct(productLink: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun hideImageMenu()

    fun setCounterVisibility(show: Boolean)

    fun setCounter(position: Int, imagesCount: Int)

    fun onImageLoaded()

    fun onGalleryCleared()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openImageCropper(id: Long, images: List<String>)
}
