/*
 * Shows a full-screen, swipeable image pager with an optional thumbnail strip, a page counter and
 * a control bar, all driven by a Moxy presenter that receives the initial GalleryDataSet from the
 * fragment arguments. The presenter calls back through the GalleryView methods (initGallery,
 * initThumbnails, the set*Mode methods, setCounter, flipToPage). In return, this fragment passes
 * page changes, thumbnail taps and control clicks to the presenter. Pager events also go to
 * positionChangeListener, so bindPositionListener must run before the first page event. Zoom
 * gestures and image taps slide the overlay controls out or back in, and image-load callbacks
 * release the postponed enter transition.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.gallery.gallery.ui

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.transition.ChangeBounds
import androidx.transition.ChangeImageTransform
import androidx.transition.ChangeTransform
import androidx.transition.TransitionSet
import androidx.viewpager.widget.ViewPager
import kotlin.math.max
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.PageGalleryBinding
import dratalia.ru.auto3n.modules.components.zoomable_image_view.ZoomableImageView
import dratalia.ru.auto3n.modules.components.zoomable_image_view.ZoomableImageView.GalleryImageClickListener
import dratalia.ru.auto3n.modules.components.zoomable_image_view.ZoomableImageView.GalleryImageGestureListener
import dratalia.ru.auto3n.modules.components.zoomable_image_view.ZoomableImageView.GalleryImageLoadedListener
import dratalia.ru.auto3n.modules.screens.presentation.MagicPresenterProvider
import dratalia.ru.auto3n.modules.screens.presentation.base.fragment.BaseFragment
import dratalia.ru.auto3n.modules.screens.presentation.base.navigation.matrix.StepMatrix
import dratalia.ru.auto3n.modules.screens.presentation.pages.gallery.gallery.GalleryPositionChangeListener
import dratalia.ru.auto3n.modules.screens.presentation.pages.gallery.gallery.GalleryPresenter
import dratalia.ru.auto3n.modules.screens.presentation.pages.gallery.gallery.ui.adapters.ImagesAdapter
import dratalia.ru.auto3n.modules.screens.presentation.pages.gallery.gallery.ui.adapters.ThumbnailsAdapter
import dratalia.ru.auto3n.modules.screens.presentation.pages.gallery.gallery.ui.dto.GalleryDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.gallery.gallery.ui.heplers.GalleryControlHelper
import dratalia.ru.auto3n.modules.screens.presentation.pages.gallery.gallery.ui.heplers.GalleryControlHelper.GalleryControlsClickListener
import dratalia.ru.auto3n.modules.screens.presentation.pages.gallery.image_crop.ui.dto.CropImageDataSet
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import moxy.presenter.ProvidePresenterTag

class GalleryFragment : BaseFragment(), GalleryView,
    ThumbnailsAdapter.ThumbnailClickListener,
    GalleryImageGestureListener,
    GalleryControlsClickListener,
    GalleryImageLoadedListener {

    /**
     * Runs bounds, image-matrix and transform changes together, so a shared image moves, rescales
     * and resizes as one animation.
     */
    class GalleryImageTransition : TransitionSet() {
        init {
            ordering = ORDERING_TOGETHER
            addTransition(ChangeBounds())
            addTransition(ChangeImageTransform())
            addTransition(ChangeTransform())
        }
    }

    @InjectPresenter
    lateinit var presenter: GalleryPresenter

    @ProvidePresenter
    fun provideGalleryPresenter(): GalleryPresenter {
        // Moxy calls this only when no presenter is stored under the tag. The data set is bound
        // before returning so the presenter has it at first attach. If the argument is missing,
        // the presenter gets no data set.
        val presenter = MagicPresenterProvider.generateGalleryPresenter()
        arguments?.getParcelable<GalleryDataSet>(INITIAL_DATA_SET_KEY)?.let {
            presenter.bindDataSet(it)
        }
        return presenter
    }

    @ProvidePresenterTag(presenterClass = GalleryPresenter::class)
    fun providePresenterTag(): String = "presenter_at_GalleryPresenter_tag"

    private lateinit var imagesAdapter: ImagesAdapter
    /**
     * Created in onViewCreated, and every set*Mode and updateAddBtn call goes through it, so those
     * calls depend on the view already existing.
     */
    private lateinit var galleryControlHelper: GalleryControlHelper
    lateinit var binding: PageGalleryBinding

    /**
     * Read on every pager scroll and selection, so an unbound listener throws
     * UninitializedPropertyAccessException at the first page event.
     */
    lateinit var positionChangeListener: GalleryPositionChangeListener

    fun bindPositionListener(positionChangeListener: GalleryPositionChangeListener) {
        this.positionChangeListener = positionChangeListener
    }

    /**
     * Pager index of the page shown before the latest selection; moveIndicator resets that page's
     * zoom before overwriting it.
     */
    private var oldSelectedPosition = 0
    private var imagesListSize: Int = 0

    /**
     * Image taps slide the controls in (showMenu true) or out (false). Unlike onScale and
     * onScaleReset, this path leaves elementsShown unchanged.
     */
    private val imagesClickListener = object : GalleryImageClickListener {
        override fun onClick(showMenu: Boolean) {
            if (showMenu) {
                showElements()
            } else {
                hideElements()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Holds the enter transition until an image reports its load has ended, loaded or failed
        // (onImageLoaded / onImageLoadComplete), so the shared element does not animate into an
        // empty view.
        postponeEnterTransition()
        binding = PageGalleryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The close button defers to the activity's normal back handling.
        binding.fullscreenGalleryClose.setOnClickListener {
            requireActivity().onBackPressed()
        }
        galleryControlHelper = GalleryControlHelper(this, resources.displayMetrics.density)
    }

    override fun onResume() {
        super.onResume()
        // Posted so the hide runs after work already queued on the main thread. It is skipped if
        // BaseFragment has not initialized mainMenu.
        binding.root.post {
            if (isMainMenuInitialized()) {
                mainMenu.hideMenu()
            }
        }
    }

    override fun updateGallery(images: List<String>, position: Int) {
        // The add button shows only below 10 images: 9 shows it, 10 hides it. The list contents
        // and position are otherwise unused here.
        updateAddBtn(images.size < 10)
    }

    override fun initGallery(images: List<String>, position: Int) {
        imagesListSize = images.size
        // Posted so the views are laid out first, because calculateMaxImageHeight reads their top
        // and bottom coordinates.
        binding.galleryRoot.post {
            val imageHeight = calculateMaxImageHeight(images)
            val imageWidth = calculateImageWidth()
            imagesAdapter = ImagesAdapter(
                binding.galleryRoot.context,
                images,
                imagesClickListener,
                this,
                this,
                imageWidth,
                imageHeight
            )
            binding.galleryPager.adapter = imagesAdapter
            // Keeps two pages on each side of the current one alive.
            binding.galleryPager.offscreenPageLimit = 2
            binding.galleryPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    // onPageScrolled fires repeatedly during a drag, so the presenter and listener
                    // follow the pager continuously, not only when it settles.
                    presenter.updatePosition(position)
                    positionChangeListener.showExactImage(position)
                }

                override fun onPageSelected(position: Int) {
                    positionChangeListener.showExactImage(position)
                    presenter.updatePosition(position)
                    setCounter(position, images.size)
                    // Scrolls the thumbnails to the new page, then runs moveIndicator after their
                    // next layout pass so the highlight lands on a laid-out item.
                    binding.galleryThumbnails.layoutManager?.scrollToPosition(binding.galleryPager.currentItem)
                    binding.galleryThumbnails.post {
                        moveIndicator()
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })
            // Applied last, once the adapter and the page listener are in place.
            binding.galleryPager.currentItem = position
        }
    }

    /**
     * Screen width minus a 32dp margin. For example, 1080 px at density 3 gives 1080 − 96 = 984
     * px.
     */
    private fun calculateImageWidth(): Int {
        return (binding.galleryRoot.resources.let { res ->
            res.displayMetrics.widthPixels - 32 * res.displayMetrics.density
        }).toInt()
    }

    // Screen height minus the top controls, the thumbnails strip and a 32dp margin
    private fun calculateMaxImageHeight(images: List<String>): Int {
        val heightPixels = binding.galleryRoot.resources.displayMetrics.heightPixels
        var imageHeight = heightPixels
        imageHeight -= max(
            binding.fullscreenGalleryClose.bottom,
            binding.fullscreenCounter.bottom
        )
        // Subtracts the space from the thumbnail strip's top to the screen bottom only when the
        // strip is used (two or more images). For example: height 2000, controls bottom 150,
        // thumbnails top 1700, density 3 gives 2000 − 150 − 300 − 96 = 1454.
        imageHeight -= if (images.size > 1) {
            heightPixels - binding.galleryThumbnails.top
        } else {
            0
        }
        return (imageHeight - 32 * binding.galleryRoot.resources.displayMetrics.density).toInt()
    }

    override fun shareProduct(productLink: String) {
        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, productLink)
            type = "text/plain"
        }
        // The chooser, given a null title, lets the user pick the share target each time.
        startActivity(Intent.createChooser(sendIntent, null))
    }

    /**
     * Either load callback releases the transition postponed in onCreateView.
     */
    override fun onImageLoaded() {
        startPostponedEnterTransition()
    }

    /**
     * The presenter reports that no images remain, so the screen leaves.
     */
    override fun onGalleryCleared() {
        getNavigator().back()
    }

    override fun openImageCropper(id: Long, images: List<String>) {
        getNavigator()
            .goTo(
                StepMatrix.IMAGE_CROP.id,
                CropImageDataSet(id, images)
            )
    }

    override fun flipToPage(position: Int, imagesCount: Int) {
        binding.galleryPager.setCurrentItem(position, true)
        setCounter(position, imagesCount)
    }

    override fun setCounter(position: Int, imagesCount: Int) {
        // Shown one-based: position 0 of 5 displays "1 / 5".
        binding.fullscreenCounter.text = "${position + 1} / $imagesCount"
    }

    override fun setCounterVisibility(show: Boolean) {
        binding.fullscreenCounter.visibility = when (show) {
            true -> View.VISIBLE
            else -> View.GONE
        }
    }

    override fun setSaverMode() {
        galleryControlHelper.setSaverMode(binding.galleryControlsLinear)
    }

    override fun setSharerMode() {
        galleryControlHelper.setSharerMode(binding.galleryControlsLinear)
    }

    override fun setEditorMode(dataSet: GalleryDataSet) {
        // In editor mode the add button is offered only while there are fewer than 10 links.
        galleryControlHelper.setEditorMode(
            binding.galleryControlsLinear,
            dataSet.links.size < 10
        )
        // The dark editor colours are applied only while the fragment has a context.
        context?.let {
            binding.galleryRoot.setBackgroundColor(ContextCompat.getColor(it, R.color.abs_black))
            binding.fullscreenGalleryClose.setColorFilter(
                ContextCompat.getColor(
                    it,
                    R.color.abs_white
                )
            )
            binding.fullscreenCounter.setTextColor(ContextCompat.getColor(it, R.color.abs_white))
        }
    }

    override fun updateAddBtn(show: Boolean) {
        galleryControlHelper.showAddPhotoBtn(show)
    }

    override fun hideImageMenu() {}

    override fun initThumbnails(images: List<String>) {
        // The strip is used only for two or more images, matching the single-image branch of
        // calculateMaxImageHeight. Change animations are turned off, presumably so selection
        // updates don't cross-fade.
        if (images.size > 1) {
            (binding.galleryThumbnails.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
                false
            binding.galleryThumbnails.elevation = 1f
            val adapter = ThumbnailsAdapter(this@GalleryFragment)
            adapter.updateImagesList(images)
            binding.galleryThumbnails.adapter = adapter
            binding.galleryThumbnails.layoutManager =
                LinearLayoutManager(
                    binding.galleryRoot.context,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
        } else {
            binding.galleryThumbnails.visibility = View.GONE
        }
    }

    /**
     * Resets the previous page's zoom, records the current page, scrolls the thumbnails and marks
     * the selected one. It then brings the controls back through onScaleReset.
     */
    fun moveIndicator() {
        // Bounds check, because the adapter's views list can be shorter than the stored old index.
        if (oldSelectedPosition < imagesAdapter.views.size) {
            val oldView = imagesAdapter.views[oldSelectedPosition]
            (oldView as? ZoomableImageView)?.resetScale()
        }
        oldSelectedPosition = binding.galleryPager.currentItem
        binding.galleryThumbnails.scrollToPosition(binding.galleryPager.currentItem)
        // The selection is set after the scroll is laid out. For a single image there is no
        // ThumbnailsAdapter, so the nullable cast skips the call.
        binding.galleryThumbnails.post {
            (binding.galleryThumbnails.adapter as ThumbnailsAdapter?)?.setSelectedPosition(
                binding.galleryPager.currentItem
            )
        }
        onScaleReset()
    }

    override fun onImageLoadComplete() {
        startPostponedEnterTransition()
    }

    private fun showElements() {
        // The thumbnails return over 500 ms; the other controls use ANIMATION_DURATION (250 ms).
        binding.galleryThumbnails.animate().translationY(0f).setDuration(500).start()
        binding.fullscreenCounter.animate().translationY(0f).setDuration(ANIMATION_DURATION)
            .start()
        binding.fullscreenGalleryClose.animate().translationY(0f).setDuration(ANIMATION_DURATION)
            .start()
        binding.galleryControlsLinear.animate().translationY(0f).setDuration(ANIMATION_DURATION)
            .start()
    }

    private fun hideElements() {
        // Each view moves by its own edge coordinate in 150 ms: the thumbnails move down by their
        // top, and the top controls move up by their bottom, which puts them entirely above the
        // parent.
        binding.galleryThumbnails.animate()
            .translationY(binding.galleryThumbnails.top.toFloat()).setDuration(150).start()
        binding.fullscreenCounter.animate()
            .translationY(-binding.fullscreenCounter.bottom.toFloat()).setDuration(150).start()
        binding.fullscreenGalleryClose.animate()
            .translationY(-binding.fullscreenGalleryClose.bottom.toFloat()).setDuration(150).start()
        binding.galleryControlsLinear.animate()
            .translationY(-binding.galleryControlsLinear.bottom.toFloat()).setDuration(150).start()
    }

    /**
     * Guards onScale and onScaleReset so each slide animation starts only on a real change of
     * state.
     */
    private var elementsShown: Boolean = true

    override fun thumbnailClicked(position: Int) {
        presenter.thumbnailClicked(position)
    }

    override fun onScale() {
        if (elementsShown) {
            hideElements()
            elementsShown = false
        }
    }


    override fun onScaleReset() {
        if (!elementsShown) {
            showElements()
            elementsShown = true
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isMainMenuInitialized()) {
            mainMenu.showMenu()
        }
    }

    override fun shareClick() {
        presenter.shareClick()
    }

    override fun downloadClick() {
        // Download, delete and set-as-main all act on the pager's current page index.
        presenter.saveToGallery(binding.galleryPager.currentItem)
    }

    override fun deleteClick() {
        presenter.deleteImage(binding.galleryPager.currentItem)
    }

    override fun addClick() {
        presenter.addImageClick()
    }

    /**
     * Opens the control popup and dims the whole window by adding a drawable to the decor view's
     * overlay. onMenuDismiss removes it.
     */
    override fun etcClick() {
        context?.let { context ->
            galleryControlHelper.generatePopUpMenu(binding.galleryRoot)
            val rootView = requireActivity().window.decorView.rootView
            val overlay = rootView.overlay
            val colorDrawable = ColorDrawable(
                ContextCompat.getColor(
                    context,
                    R.color.c_darkBackground_191919
                )
            )
            colorDrawable.setBounds(0, 0, rootView.width, rootView.height)
            // An alpha of 163 out of 255 gives about 64% opacity.
            colorDrawable.alpha = 163
            overlay.add(colorDrawable)
        }
    }

    override fun setImageAsMainClick() {
        presenter.setImageAsMain(binding.galleryPager.currentItem)
    }

    override fun onMenuDismiss() {
        // clear removes every drawable on the decor overlay, not only the dimming one.
        requireActivity().window.decorView.rootView.overlay.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Restores the main menu hidden in onResume and closes any open control popup as the view
        // goes away.
        mainMenu.forceShowMenu()
        galleryControlHelper.hidePopUpMenu()
    }

    companion object {
        private const val INITIAL_DATA_SET_KEY = "initial_data_set_key"
        private const val ANIMATION_DURATION = 250L

        @JvmStatic
        fun instance(dataSet: GalleryDataSet): GalleryFragment {
            val fragment = GalleryFragment()
            val bundle = Bundle()
            bundle.putParcelable(INITIAL_DATA_SET_KEY, dataSet)
            fragment.arguments = bundle
            return fragment
        }
    }
}
