/*
 * Shows a full-screen image gallery whose state lives in a GalleryPresenter. The factory methods
 * store the starting path and the image list as JSON in the fragment arguments, and
 * providePresenter reads them back to build the presenter. After that the dialog forwards taps to
 * the presenter and renders what the presenter sends through GalleryView: the counter, the enabled
 * state of the previous and following buttons, paging of the gallery widget and closing. A chosen
 * path goes back to the target fragment through onActivityResult, and every view method needs
 * binding, so it works only between onCreateView and onDestroyView.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.view.dialogs.gallery

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.registerKotlinModule
import java.util.Date
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.GalleryDialogBinding
import dratalia.ru.auto3n.modules.app.scenario.presentation.presenter.dialogs.GalleryPresenter
import dratalia.ru.auto3n.modules.app.scenario.presentation.view.dialogs.RootFullDialog
import dratalia.ru.auto3n.modules.app.views.buttons.g.ImageInfo
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import moxy.presenter.ProvidePresenterTag

/**
 * Gallery dialog
 */
class GalleryDialog : RootFullDialog(), GalleryView {

    /**
     * The same keys are used by both instance factories and by providePresenter, so renaming one
     * side without the other breaks reading the arguments back.
     */
    companion object {
        private const val KEY_MAIN_SOURCE = "key_main_sources"
        private const val KEY_SOURCES = "key_sources"

        /**
         * One mapper with Kotlin support both writes the list into the Bundle as JSON text and
         * reads it back.
         */
        val mapper = ObjectMapper().registerKotlinModule()

        @JvmStatic
        fun instance(sources: List<ImageInfo>, mainPath: String) = GalleryDialog().apply {
            arguments = Bundle().apply {
                putString(KEY_MAIN_SOURCE, mainPath)
                putString(KEY_SOURCES, mapper.writeValueAsString(sources))
            }
        }

        @JvmStatic
        fun instance(mainPath: String, sources: List<String>) = GalleryDialog().apply {
            arguments = Bundle().apply {
                putString(KEY_MAIN_SOURCE, mainPath)
                putString(
                    KEY_SOURCES,
                    mapper.writeValueAsString(sources.map { GalleryItem(it, it, Date(0)) })
                )
            }
        }
    }

    enum class Type {
        WITH_TITLE, WITHOUT_TITLE
    }

    @InjectPresenter
    lateinit var presenter: GalleryPresenter
    /**
     * This value is not stored in the arguments and is read only by initializeViews to show or
     * hide the title.
     */
    var type: Type = Type.WITHOUT_TITLE

    private var _binding: GalleryDialogBinding? = null

    /**
     * Throws if used before onCreateView or after onDestroyView, because _binding is null then.
     */
    private val binding get() = _binding!!

    @ProvidePresenter
    fun providePresenter(): GalleryPresenter {
        // A missing main path becomes an empty string, and the list is read back as GalleryItem
        // values whatever ImageInfo type was written; a null result becomes an empty list.
        val mainSource = arguments?.getString(KEY_MAIN_SOURCE).orEmpty()
        val gottenSources = arguments?.getString(KEY_SOURCES)
        val imageSources = mapper.readValue(gottenSources, object : TypeReference<List<GalleryItem>>() {})
            ?: emptyList()

        return GalleryPresenter(mainSource, imageSources)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = GalleryDialogBinding.bind(inflater.inflate(R.layout.gallery_dialog, container, false))
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed view hierarchy, and later view calls would
        // throw until the view is created again.
        _binding = null
    }

    override fun initializeViews() {
        binding.title.text = getString(R.string.s_go_to_review)
        // INVISIBLE rather than GONE keeps the title's space in the layout.
        binding.title.visibility = when (type) {
            Type.WITHOUT_TITLE -> View.INVISIBLE
            Type.WITH_TITLE -> View.VISIBLE
        }
    }

    override fun initializeListeners() {
        binding.title.setOnClickListener {
            // The presenter receives the gallery's position at the moment of the tap.
            presenter.clickedTitle(binding.gallery.position())
        }

        // Tapping an image leads to the same presenter call as the close button.
        binding.gallery.setOnItemClickListener {
            presenter.clickedBack()
        }
        binding.gallery.setOnGalleryChangedItemListener {
            presenter.changedItem(it)
        }

        binding.close.setOnClickListener {
            presenter.clickedBack()
        }
        binding.previous.setOnClickListener {
            presenter.clickedPrevious()
        }
        binding.following.setOnClickListener {
            presenter.clickedFollowing()
        }
    }

    override fun updateCounter(current: Int, size: Int) {
        // Fills the resource's format with current first and size second, e.g. 2 and 5.
        binding.counter.text = String.format(getString(R.string.s_value_from_range), current, size)
    }

    override fun updateGallery(images: List<ImageInfo>, main: ImageInfo) {
        binding.gallery.setImages(images, main)
    }

    override fun enableFollowing() {
        binding.following.isEnabled = true
    }

    override fun disableFollowing() {
        binding.following.isEnabled = false
    }

    override fun enablePrevious() {
        binding.previous.isEnabled = true
    }

    override fun disablePrevious() {
        binding.previous.isEnabled = false
    }

    override fun doCancel() {
        dialog?.dismiss()
    }

    override fun doGoReview(path: String) {
        // The path goes to the target fragment with RESULT_OK under the extra "path". With no
        // target fragment nothing is delivered, but the dialog still closes.
        targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, Intent().putExtra("path", path))
        dialog?.dismiss()
    }

    override fun doFollowing() {
        binding.gallery.following()
    }

    override fun doPrevious() {
        binding.gallery.previous()
    }

    @ProvidePresenterTag(presenterClass = GalleryPresenter::class)
    fun providePresenterTag(): String = "scenarion_dialog_GalleryPresenter"
}
