/*
 * Shows a set of images as a full-screen carousel, with a zoomable single-image preview. A page is
 * built only through instance(form), which copies the form and its image list. Moxy then creates
 * or reuses a presenter keyed by form state and image contents, and that presenter calls update to
 * fill the carousel. Tapping a card swaps in the preview, and tapping the preview swaps back. The
 * back button defers to the presenter, which answers through goToBack. Navigation is shown on
 * resume and restored on pause.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages

import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.cardview.widget.CardView

import com.bumptech.glide.load.engine.DiskCacheStrategy

import dratalia.ru.auto3n.Auto3NApplication
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.FullScreenImageCarouselPageFragmentBinding
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler
import dratalia.ru.auto3n.modules.app.enums.PageStates
import dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.products.FullScreenImageCarouselPresenter
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.products.Form
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.products.ImageCarouselDataset
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.products.fullScreenCarousel.FullScreenImageCarouselView
import dratalia.ru.auto3n.modules.app.scenario.RootFragment
import dratalia.ru.auto3n.modules.app.utils.ImageUtils

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import moxy.presenter.ProvidePresenterTag

class FullScreenImageCarouselPageFragment :
    RootFragment(),
    View.OnClickListener,
    FullScreenImageCarouselView {

    private var _binding: FullScreenImageCarouselPageFragmentBinding? = null
    private val binding
        get() = _binding!!

    /**
     * form and images are set only by instance(). Creating the fragment any other way leaves them
     * uninitialized, and the presenter provider and tag, which read them, would then throw.
     */
    private lateinit var form: Form

    private lateinit var images: Array<String>
    private var index: Int? = 0

    @InjectPresenter lateinit var presenter: FullScreenImageCarouselPresenter
    /**
     * Builds the presenter from the form. When the host handler is a RootActivityHandler, its
     * container id is passed to cacheType; with any other handler that step is skipped.
     */
    @ProvidePresenter fun providePresenter() = Auto3NApplication
        .dummyImageCarouselPresenter(form).also {
            when (val handler = handler) {
                is RootActivityHandler -> {
                    it.cacheType(handler.containerId)
                }
            }
        }

    @ProvidePresenterTag(
        presenterClass = FullScreenImageCarouselPresenter::class,
    )
    /**
     * The tag includes form.state.value and the image set, so pages in different states or with
     * different images get separate presenters while pages with the same state and images share one.
     */
    fun providePresenterTag(): String = "scenario_FullScreenImageCarouselPresenter_" + form.state.value +
        "_" + images.contentHashCode()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FullScreenImageCarouselPageFragmentBinding
            .bind(inflater.inflate(R.layout.full_screen_image_carousel_page_fragment, container, false))

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.header.idBackButton.setOnClickListener(this)
    }

    /**
     * Only the header back button is registered with this listener; the presenter decides what
     * back does and calls goToBack.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.id_back_button -> { presenter.clickedToBack() }
        }
    }

    /**
     * Paired with onPause, so showNavigation while visible is always followed by restoreNavigation
     * when the page leaves the foreground.
     */
    override fun onResume() {
        super.onResume()

        showNavigation()
    }

    override fun onPause() {
        super.onPause()

        restoreNavigation()
    }

    /**
     * Called by the presenter. Each call rebuilds the cards and replaces the preview's click
     * listener.
     */
    override fun update(images: Array<String>) {
        updateImageCarousel(images)

        binding.scrollingImagePreview.setOnClickListener { clickScrollingPhoto() }
    }


    private fun updateImageCarousel(images: Array<String>) {
        binding.imageCarousel.visibility = View.VISIBLE
        // Clearing first keeps repeated update calls from stacking duplicate cards.
        binding.imageCarousel.removeAllViews()

        for (image in images) {
            val imageCardView = LayoutInflater.from(context)
                .inflate(R.layout.fullscreen_carousel_image_card, binding.imageCarousel, false)

            val imageCard = imageCardView.findViewById<CardView>(R.id.imageCard)
            imageCardView.findViewById<ImageView>(R.id.imagePreview).apply {
                scaleType = ImageView.ScaleType.CENTER_INSIDE
                setImage(image, this)
            }

            imageCard.apply {
                // The tag is the image's position: for [a, b, c] the cards carry 0, 1 and 2, and a
                // tap on the second card opens images[1]. With a repeated URL, indexOf returns its
                // first position, which points at the same image.
                tag = images.indexOf(image)

                setOnClickListener { clickCarouselPhoto(tag as Int) }
            }

            binding.imageCarousel.addView(imageCardView)
            imageCardView.apply {
                elevation = 0F
                setBackgroundColor(Color.TRANSPARENT)
            }
        }

        binding.imageCarousel.invalidate()
    }

    private fun setImage(imageUri: String?, imageView: ImageView) {
        // A null URI is passed through as null. DATA keeps the downloaded source data in the disk
        // cache.
        ImageUtils.loadImage(imageUri?.let { Uri.parse(it) }, imageView, DiskCacheStrategy.DATA)
    }

    private fun clickCarouselPhoto(index: Int) {
        // Swaps the carousel and header for the zoomable preview, and clickScrollingPhoto reverses
        // this. resetZoom drops any zoom left from the previous picture.
        binding.scrollingImagePreview.visibility = View.VISIBLE
        binding.imageCarousel.visibility = View.INVISIBLE

        binding.header.idHeaderWithClearButtonType2.visibility = View.INVISIBLE

        binding.scrollingImagePreview.resetZoom()

        // The index comes from the array given to update but is looked up in the images field set
        // by instance(), so both must list the images in the same order.
        setImage(images[index], binding.scrollingImagePreview)
    }

    private fun clickScrollingPhoto() {
        binding.scrollingImagePreview.visibility = View.INVISIBLE
        binding.header.idHeaderWithClearButtonType2.visibility = View.VISIBLE
        binding.imageCarousel.visibility = View.VISIBLE
    }


    override fun goToBack() {
        // Pops this page through the host handler.
        handler.sendMessage(Message().apply { what = PageStates.PS_POP_BACK_STACK })
    }

    override fun initToolbar(title: String) {
        binding.header.idTitle.text = title
    }

    companion object {

        /**
         * Accepts only a form in FULL_SCREEN_IMAGE_CAROUSEL state and throws for any other state.
         * The form's dataset must be an ImageCarouselDataset, or the cast throws
         * ClassCastException.
         */
        @JvmStatic fun instance(form: Form): FullScreenImageCarouselPageFragment =
            when (form.state) {
                Form.State.FULL_SCREEN_IMAGE_CAROUSEL -> {
                    FullScreenImageCarouselPageFragment().also {
                        it.form = form

                        val imageCarouselDataset = form.dataset as ImageCarouselDataset

                        it.images = imageCarouselDataset.images

                        it.index = imageCarouselDataset.index
                    }
                }

                else -> throw Throwable("Invalid initialization fragment state.")
            }
    }
}
