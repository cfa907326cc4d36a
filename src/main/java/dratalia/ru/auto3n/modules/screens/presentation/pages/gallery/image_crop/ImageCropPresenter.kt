/*
 * Drives the screen where a vehicle photo is taken or picked, then cropped and uploaded, using
 * Moxy view-state commands and RxJava for background work. The caller must bind the bus, vehicle
 * id and current image list before uploading, and on first attach the view is asked to check
 * permissions. onPermissionsReady prepares a temp file URI for the camera, and then onPhotoReady
 * or onGalleryImagePicked passes an image string to the view. addImage writes the cropped bitmap
 * to a cache file, passes it with the id and images to VehicleEditPhotoCase, and on success
 * broadcasts the update on GarageBus.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.gallery.image_crop

import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.provider.DocumentsContract
import android.provider.MediaStore
import androidx.core.content.FileProvider
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import dratalia.ru.auto3n.modules.domain.ucase.vehicle.VehicleEditPhotoCase
import dratalia.ru.auto3n.modules.domain.ucase.vehicle.dtos.AddVehiclePhotoData
import dratalia.ru.auto3n.modules.screens.presentation.base.presenter.BasePresenter
import dratalia.ru.auto3n.modules.screens.presentation.pages.gallery.image_crop.ui.ImageCropView
import dratalia.ru.auto3n.modules.screens.presentation.pages.garage.ui.bus.GarageBus
import dratalia.ru.auto3n.modules.screens.presentation.pages.garage.ui.bus.VehicleActionType
import dratalia.ru.auto3n.modules.screens.presentation.pages.garage.ui.bus.VehicleUpdateEvent
import moxy.InjectViewState

@InjectViewState
class ImageCropPresenter(
    private val addImageCase: VehicleEditPhotoCase
) : BasePresenter<ImageCropView>() {

    /**
     * Set only by onPermissionsReady; reading it in onPhotoReady before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var photoFileUri: Uri
    /**
     * images and garageBus are lateinit as well, so bindImages and bindGarageBus must run before
     * the upload step of addImage.
     */
    private lateinit var images: List<String>
    private var id: Long = 0L
    private lateinit var garageBus: GarageBus

    fun bindGarageBus(garageBus: GarageBus) {
        this.garageBus = garageBus
    }

    fun bindId(id: Long) {
        this.id = id
    }

    fun bindImages(images: List<String>) {
        this.images = images
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // initElements is sent before checkPermissions, so the view is set up before the
        // permission flow starts.
        viewState.initElements()
        viewState.checkPermissions()
    }

    fun onPermissionsReady(context: Context) {
        // File creation and the FileProvider lookup run on the io scheduler, while the result and
        // any error come back on the main thread.
        Single.fromCallable {
            val file = File.createTempFile(
                "tmp_", ".jpg",
                context.cacheDir
            )
            file.createNewFile()
            file.deleteOnExit()
            // The authority is the package name plus ".provider.GenericFileProvider".
            // getUriForFile throws if no provider with that authority is configured, and that
            // error ends in onErrorCreatingTempFile.
            val uri = FileProvider.getUriForFile(
                context,
                context.packageName + ".provider.GenericFileProvider",
                file
            )
            photoFileUri = uri
            uri
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    viewState.pickImage(it)
                },
                {
                    it.printStackTrace()
                    viewState.onErrorCreatingTempFile()
                }
            )
    }

    fun onPhotoReady() {
        if (photoFileUri.lastPathSegment != null) {
            viewState.setImage(photoFileUri.toString())
        }
    }

    fun onGalleryImagePicked(uri: Uri) {
        viewState.setImage(uri.toString())
    }

    /**
     * Resolves a content URI to a file path from the MediaStore DATA column. It returns an empty
     * string when the path is null, when no row matches or when the query throws.
     */
    private fun getRealUriFromURIForGallery(context: Context, contentUri: Uri): String {
        var output = ""
        var cursor: Cursor? = null
        var uri = contentUri
        var selection: String? = null
        var selectionArgs: Array<String>? = null

        contentUri.path?.also {
            // Document URIs are redirected to the external images table by id: a document id of
            // image:42 is split at the colon, which gives the selection _id=? with the argument
            // 42. Other URIs are queried directly without a selection.
            if (it.contains("/document/image:")) {
                uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                selection = "_id=?"
                selectionArgs = arrayOf(DocumentsContract.getDocumentId(contentUri).split(":")[1])
            }
            try {
                cursor = context
                    .contentResolver
                    .query(uri, arrayOf(MediaStore.Images.ImageColumns.DATA), selection, selectionArgs, null)
                if (cursor != null && cursor!!.moveToFirst()) {
                    output = cursor!!.getString(cursor!!.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA))
                }
            } catch (e: Exception) {
                println(e)
            } finally {
                // Closed in finally so the cursor is released whether the query succeeds or
                // throws.
                cursor?.close()
            }
        }
        return output
    }

    fun addImage(resultBitmap: Bitmap, context: Context) {
        // Every exit path below clears this flag before reporting onSuccess or onFailed.
        viewState.setLoading(true)
        Single.fromCallable {
            // The same file name in cacheDir is reused, so each call overwrites the previous crop.
            val f = File(context.cacheDir, "cropped")
            f.createNewFile()
            val bos = ByteArrayOutputStream()
            resultBitmap.compress(Bitmap.CompressFormat.PNG, 0, bos)
            val bitmapdata = bos.toByteArray()

            FileOutputStream(f).use { fos ->
                fos.write(bitmapdata)
                fos.flush()
            }
            f
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { file ->
                    addImageCase.setData(AddVehiclePhotoData(id, file, images.toMutableList()))
                    // Runs after setData has given the use case the vehicle id, the written file
                    // and a mutable copy of the bound images.
                    addImageCase.execute(
                        {
                            // The result of the use case is published on GarageBus as an
                            // UPDATE_ADD_PHOTO event before the view is told of success.
                            garageBus.sendEvent(VehicleUpdateEvent(VehicleActionType.Type.UPDATE_ADD_PHOTO, it))
                            viewState.setLoading(false)
                            viewState.onSuccess()
                        },
                        {
                            it.printStackTrace()
                            viewState.setLoading(false)
                            viewState.onFailed()
                        }
                    )
                },
                {
                    // A failure while writing the file reaches the same onFailed path as a failed
                    // upload.
                    it.printStackTrace()
                    viewState.setLoading(false)
                    viewState.onFailed()
                }
            )
    }
}
