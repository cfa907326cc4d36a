/*
 * Presenter for a photo gallery screen. `bindGarageBus` and `bindDataSet` must be called before
 * the first view attach, because `onFirstViewAttach` reads those lateinit fields. In product-card
 * mode the images come once from the data set. In garage mode each `VehicleUpdateEvent` on the bus
 * replaces the images and rebuilds the view. Delete and set-as-main send a reordered list through
 * the use case, and on success post an event on the same bus, which loops back into the garage
 * subscription.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.gallery.gallery

import dratalia.ru.auto3n.modules.domain.ucase.vehicle.VehicleEditPhotoCase
import dratalia.ru.auto3n.modules.domain.ucase.vehicle.dtos.DeleteVehiclePhotoData
import dratalia.ru.auto3n.modules.domain.ucase.vehicle.dtos.SetAsMainVehiclePhotoData
import dratalia.ru.auto3n.modules.screens.presentation.pages.gallery.gallery.ui.GalleryView
import dratalia.ru.auto3n.modules.screens.presentation.pages.gallery.gallery.ui.dto.GalleryDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.gallery.gallery.ui.dto.GalleryEditorDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.gallery.gallery.ui.dto.GalleryParent
import dratalia.ru.auto3n.modules.screens.presentation.pages.gallery.gallery.ui.dto.GallerySaverDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.gallery.gallery.ui.dto.GallerySharerDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.garage.ui.bus.GarageBus
import dratalia.ru.auto3n.modules.screens.presentation.pages.garage.ui.bus.VehicleActionType
import dratalia.ru.auto3n.modules.screens.presentation.pages.garage.ui.bus.VehicleUpdateEvent
import io.reactivex.disposables.Disposable
import moxy.InjectViewState
import moxy.MvpPresenter

@InjectViewState
class GalleryPresenter(editPhotosUCase: VehicleEditPhotoCase? = null) : MvpPresenter<GalleryView>() {
    /**
     * Holds the current position, which the view callbacks, the bus handler and the edit callbacks
     * all write.
     */
    private lateinit var dataSet: GalleryDataSet
    private lateinit var garageBus: GarageBus

    /**
     * Replaced wholesale on each bus event and read by index elsewhere.
     */
    private lateinit var images: List<String>

    /**
     * When this is null, delete and set-as-main do nothing.
     */
    var editPhotosUCase: VehicleEditPhotoCase? = editPhotosUCase

    /**
     * Kept so that `onDestroy` can stop bus events reaching the view.
     */
    private var garageSubscription: Disposable? = null

    fun bindGarageBus(garageBus: GarageBus) {
        this.garageBus = garageBus
    }

    fun bindDataSet(dataSet: GalleryDataSet) {
        this.dataSet = dataSet
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        when (dataSet.parent) {
            GalleryParent.ProductCard -> {
                images = dataSet.links
                processData()
            }
            GalleryParent.Garage -> {
                // The cast assumes every event on the bus is a `VehicleUpdateEvent`.
                garageSubscription = garageBus.subject.subscribe({ it ->
                    (it as VehicleUpdateEvent).let {
                        images = it.vehicleProfile.images

                        when (it.actionType) {
                            // The new main photo is first in the list, so the gallery jumps to
                            // index 0.
                            VehicleActionType.Type.UPDATE_SET_MAIN_PHOTO -> {
                                dataSet.position = 0
                            }
                            VehicleActionType.Type.UPDATE_ADD_PHOTO -> {
                                // An added photo is taken to be last; with 4 images the position
                                // becomes 3.
                                dataSet.position = images.size - 1
                            }
                            else -> {

                            }
                        }

                        processData()
                    }
                }, {
                    it.printStackTrace()
                })
            }
            else -> {

            }
        }

        // The mode follows the runtime subtype of the data set; any other subtype sets no mode.
        when (dataSet) {
            is GalleryEditorDataSet -> viewState.setEditorMode(dataSet)
            is GallerySaverDataSet -> viewState.setSaverMode()
            is GallerySharerDataSet -> viewState.setSharerMode()
        }

        // An out-of-range position falls back to 0, e.g. position 5 with 3 images shows index 0.
        val galleryPosition = if (dataSet.position < images.size)
            dataSet.position
        else
            0
        viewState.updateGallery(images, galleryPosition)
    }

    fun updatePosition(position: Int) {
        dataSet.position = position
    }

    /**
     * The counter and thumbnails appear only for two or more images; with one or none the counter
     * is hidden and thumbnails are not reinitialised.
     */
    private fun processData() {
        if (images.size > 1) {
            viewState.setCounterVisibility(true)
            viewState.setCounter(0, images.size)
            viewState.initThumbnails(images)
        } else {
            viewState.setCounterVisibility(false)
        }

        val galleryPosition = if (dataSet.position < images.size)
            dataSet.position
        else
            0

        // Both calls get the same clamped position.
        viewState.initGallery(images, galleryPosition)
        viewState.updateGallery(images, if (dataSet.position < images.size) {
            dataSet.position
        } else {
            0
        })
    }

    fun thumbnailClicked(position: Int) {
        dataSet.position = position
        viewState.flipToPage(position, images.size)
    }

    fun deleteImage(position: Int) {
        editPhotosUCase?.let { ucase ->

            val vehicleId = if (dataSet is GalleryEditorDataSet)
                (dataSet as GalleryEditorDataSet).id
            else 0L

            // Drops the item at `position`, e.g. [a, b, c] at 1 gives [a, c]; `position` must lie
            // within 0 until size or `subList` throws.
            val result = images.subList(0, position) + images.subList(position + 1, images.size)
            ucase.setData(DeleteVehiclePhotoData(vehicleId, result.toMutableList()))
            ucase.execute({
                // Steps back one page, never below 0; the bus event then rebuilds the garage
                // gallery from this position.
                dataSet.position = maxOf(dataSet.position - 1, 0)
                garageBus.sendEvent(VehicleUpdateEvent(VehicleActionType.Type.UPDATE_DELETE_PHOTO, it))
                // An empty result tells the view that no photos remain.
                if (it.images.isEmpty()) {
                    viewState.onGalleryCleared()
                }
            }) {
                it.printStackTrace()
            }
        }
    }

    fun setImageAsMain(position: Int) {
        editPhotosUCase?.let { ucase ->

            val vehicleId = if (dataSet is GalleryEditorDataSet)
                (dataSet as GalleryEditorDataSet).id
            else 0L

            // Moves the chosen image to the front and keeps the order of the others, e.g. [a, b,
            // c] at 2 gives [c, a, b].
            val result = listOf(images[position]) +
                    images.subList(0, position) +
                    images.subList(position + 1, images.size)


            ucase.setData(SetAsMainVehiclePhotoData(vehicleId, result.toMutableList()))
            ucase.execute({
                dataSet.position = 0
                garageBus.sendEvent(VehicleUpdateEvent(VehicleActionType.Type.UPDATE_SET_MAIN_PHOTO, it))
            }) {
                it.printStackTrace()
            }
        }
    }

    fun shareClick() {
        viewState.shareProduct(dataSet.productLink)
    }

    fun saveToGallery(position: Int) {

    }


    fun addImageClick() {
        // Throws unless the data set is a `GalleryEditorDataSet`.
        val vehicleId = (dataSet as GalleryEditorDataSet).id
        viewState.openImageCropper(vehicleId, images)
    }

    override fun onDestroy() {
        // Disposed before `super` so that no further events touch the view state.
        garageSubscription?.dispose()
        super.onDestroy()
    }
}
