/*
 * Runs the image crop screen. It reads a record id and image list from a parcelable argument,
 * requests camera and image-reading permissions, and launches a picker for a presenter-supplied
 * Uri. It then loads the chosen image into a cropper locked to 8:5 and gives the cropped bitmap to
 * the presenter on save. The presenter talks to the page through the ImageCropView methods, and
 * the page turns taps and activity results back into presenter calls. Success and failure both
 * close the page. The main menu stays hidden while the page is up and is shown again on destroy
 * only if the argument asked for it.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.gallery.image_crop.ui

import android.Manifest
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.contract.ActivityResultContracts

import dratalia.ru.auto3n.databinding.PageCropImageBinding
import dratalia.ru.auto3n.modules.screens.presentation.MagicPresenterProvider
import dratalia.ru.auto3n.modules.screens.presentation.base.fragment.BaseFragment
import dratalia.ru.auto3n.modules.screens.presentation.base.fragment.DataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.gallery.image_crop.ImageCropPresenter
import dratalia.ru.auto3n.modules.screens.presentation.pages.gallery.image_crop.ui.dto.CropImageDataSet
import dratalia.ru.auto3n.modules.screens.presentation.utils.TakePictureResultContract

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import moxy.presenter.ProvidePresenterTag

class ImageCropPage: BaseFragment(), ImageCropView{

    companion object{
        /**
         * Stores the data set under the key that provideGalleryPresenter and onCreateView read
         * back; the cast throws ClassCastException when the given DataSet is not Parcelable.
         */
        fun instance(dataSet: DataSet): ImageCropPage{
            val page = ImageCropPage()
            page.arguments = Bundle().apply {
                putParcelable("initial_data_set_key", dataSet as Parcelable)
            }

            return page
        }
    }

    /**
     * False when the argument is missing or is not a CropImageDataSet, so the menu is then not
     * shown again on destroy.
     */
    private var showMenuOnDestroy = false
    private lateinit var binding: PageCropImageBinding
    @InjectPresenter
    lateinit var presenter: ImageCropPresenter

    /**
     * Moxy calls this only when its store has no presenter under the tag, so a recreated page
     * keeps the presenter with its already bound id and images; without a CropImageDataSet
     * argument nothing is bound.
     */
    @ProvidePresenter
    fun provideGalleryPresenter(): ImageCropPresenter{
        val dataSet = arguments?.getParcelable<CropImageDataSet>("initial_data_set_key")
        val presenter = MagicPresenterProvider.generateImageCropPresenter()
        if (null != dataSet){
            presenter.bindId(dataSet.id)
            presenter.bindImages(dataSet.images)
            // This is also set again when the view is created, so the value holds when a stored
            // presenter is reused.
            showMenuOnDestroy = dataSet.showMenuOnDestroy
        }

        return presenter
    }

    /**
     * Moxy looks the presenter up by this constant, which lets a page rebuilt after a
     * configuration change find the same presenter instead of building a new one.
     */
    @ProvidePresenterTag(presenterClass = ImageCropPresenter::class)
    fun providePresenterTag(): String {
        return "presenter_at_ImageCropPresenter_tag"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        showMenuOnDestroy = arguments?.getParcelable<CropImageDataSet>("initial_data_set_key")?.showMenuOnDestroy ?: false
        binding = PageCropImageBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Posting defers hideMenu to the view's message queue, so it runs after the rest of this
        // resume pass.
        binding.root.post {
            mainMenu.hideMenu()
        }
    }

    override fun initElements() {
        binding.cropPageCancel.setOnClickListener {
            navigator.back()
        }

        binding.cropPageSave.setOnClickListener {
            // When the cropper yields no bitmap, the Save tap does nothing.
            binding.cropPageCropper.croppedImage?.let { bitmap ->
                presenter.addImage(bitmap, requireContext())
            }
        }

        binding.root.setOnClickListener {
            mainMenu.hideMenu()
        }

        // Fixes the frame to 8:5, e.g. 800 by 500 pixels, so the user can only move and scale it.
        binding.cropPageCropper.setAspectRatio(8, 5)
        binding.cropPageCropper.setFixedAspectRatio(true)
    }

    /**
     * Created as a property initializer so the launcher is registered before the fragment starts,
     * as the Activity Result API requires. Work goes on when at least one requested permission is
     * granted; the page closes only when every one is denied.
     */
    private val permissionChecker = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()){
        if (it.values.contains(true)){
            presenter.onPermissionsReady(requireContext())
        } else
            navigator.back()
    }

    override fun checkPermissions() {
        // From Android 13 reading images uses READ_MEDIA_IMAGES, while older versions use
        // READ_EXTERNAL_STORAGE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            permissionChecker.launch(arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES))
        else
            permissionChecker.launch(arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE))
    }

    override fun onErrorCreatingTempFile() {

    }

    override fun setLoading(loading: Boolean) {
        binding.cropPageLoading.visibility = if (loading) View.VISIBLE else View.GONE
    }

    override fun onSuccess() {
        navigator.back()
    }

    override fun onFailed() {
        navigator.back()
    }

    // The result is a Uri for an image picked from the gallery or a Boolean telling whether a photo was taken
    private val photoPicker = registerForActivityResult(TakePictureResultContract()){
        // Both buttons become visible on every result, including ones that then close the page.
        binding.cropPageCancel.visibility = View.VISIBLE
        binding.cropPageSave.visibility = View.VISIBLE
        // A null result, a false Boolean or any other type closes the page; a true Boolean reaches
        // onPhotoReady only while the fragment still has a context.
        if (null != it) {
            if (it is Uri)
                presenter.onGalleryImagePicked(it)
            else if (it is Boolean) {
                if (it) {
                    context?.let { _ ->
                        presenter.onPhotoReady()
                    }
                } else
                    navigator.back()
            } else
                navigator.back()
        } else{
            navigator.back()
        }
    }

    override fun pickImage(uri: Uri) {
        photoPicker.launch(uri)
    }

    /**
     * Loading is asynchronous, so the cropper shows the image only after decoding finishes.
     */
    override fun setImage(rawUriString: String) {
        binding.cropPageCropper.setImageUriAsync(Uri.parse(rawUriString))
        mainMenu.hideMenu()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The menu returns only when isMainMenuInitialized() is true and the argument set
        // showMenuOnDestroy.
        if (isMainMenuInitialized() && showMenuOnDestroy)
            mainMenu.showMenu()
    }
}
