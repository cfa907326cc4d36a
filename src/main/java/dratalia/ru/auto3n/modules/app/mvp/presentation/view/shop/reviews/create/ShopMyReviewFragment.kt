/*
 * Shows a form for writing or editing a shop review and forwards each user action to
 * ShopMyReviewPresenter, which answers through the ShopMyReviewView methods here. The instance
 * factory picks create or update mode from the ShopForm state and stores the matching dataset.
 * onViewCreated then tells the presenter which mode it is in, and initDataAsEdit copies a saved
 * review into the fields. Photos are picked through IntentUtil, and the result is reported back
 * through setCurrentPhotoPath and onActivityResult. Navigation is done by sending messages to the
 * inherited handler.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.shop.reviews.create

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.MyReviewFragmentBinding
import dratalia.ru.auto3n.modules.app.controllers.pages.OtherPageWebViewFragment
import dratalia.ru.auto3n.modules.app.enums.PageStates
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.WebViewFragmentInitialDataSet
import dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.shop.reviews.ShopMyReviewPresenter
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.shop.ShopCreateReviewDataset
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.shop.ShopForm
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.shop.ShopUpdateReviewDataset
import dratalia.ru.auto3n.modules.app.scenario.RootFragment
import dratalia.ru.auto3n.modules.app.scenario.presentation.view.addAfterTextChanged
import dratalia.ru.auto3n.modules.app.utils.FileUtil
import dratalia.ru.auto3n.modules.app.utils.IntentUtil
import dratalia.ru.auto3n.modules.app.utils.KeyboardUtil
import dratalia.ru.auto3n.presentation.utils.SnackBar

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import moxy.presenter.ProvidePresenterTag

class ShopMyReviewFragment : RootFragment(), ShopMyReviewView, IntentUtil.PhotoPicker {

    companion object {

        /**
         * Only the two review states are accepted, and any other state throws. The dataset cast
         * must match the state or it throws ClassCastException. Only one of createDataset and
         * updateDataset gets set, so the other stays uninitialized.
         */
        @JvmStatic
        fun instance(form: ShopForm): ShopMyReviewFragment {
            return when (form.state) {
                ShopForm.ShopState.SHOP_STORY_CREATE_REVIEW -> {
                    val instance = ShopMyReviewFragment()
                    instance.form = form
                    instance.createDataset = form.dataset as ShopCreateReviewDataset
                    instance
                }
                ShopForm.ShopState.SHOP_STORY_UPDATE_REVIEW -> {
                    val instance = ShopMyReviewFragment()
                    instance.form = form
                    instance.updateDataset = form.dataset as ShopUpdateReviewDataset
                    instance
                }
                else -> throw Throwable("Invalid initialization fragment state.")
            }
        }
    }

    /**
     * These must be set through instance() before onViewCreated reads form and createDataset.
     */
    lateinit var form: ShopForm
    lateinit var createDataset: ShopCreateReviewDataset
    lateinit var updateDataset: ShopUpdateReviewDataset

    /**
     * _binding exists only from onCreateView to onDestroyView, and binding throws if it is read
     * outside that window.
     */
    private var _binding: MyReviewFragmentBinding? = null
    private val binding get() = _binding!!

    @InjectPresenter
    lateinit var presenter: ShopMyReviewPresenter

    /**
     * This is the visible window frame captured in onCreateView, and it is used as the reference
     * height while the keyboard is closed.
     */
    private var visibleRect = Rect()
    /**
     * A visible frame shorter than the reference counts as an open keyboard. The scroll view then
     * brings the focused field's block to the top, minus a dim_def_16 margin. For example, a block
     * top of 900 px with a 48 px margin scrolls to 852.
     */
    private val listener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
        val rect = Rect()
        view?.getWindowVisibleDisplayFrame(rect)

        val commentScrollY = (binding.commentBlock.top - resources.getDimension(R.dimen.dim_def_16)).toInt()
        val shortcomingsScrollY = (binding.shortcomingsBlock.top - resources.getDimension(R.dimen.dim_def_16)).toInt()
        val advantagesScrollY = (binding.advantagesBlock.top - resources.getDimension(R.dimen.dim_def_16)).toInt()

        // Nothing scrolls if none of the three fields has focus.
        if (rect.height() < visibleRect.height()) {
            if (binding.advantages.isFocused) {
                binding.scrollContainer.smoothScrollTo(0, advantagesScrollY)
            } else if (binding.shortcomings.isFocused) {
                binding.scrollContainer.smoothScrollTo(0, shortcomingsScrollY)
            } else if (binding.comment.isFocused) {
                binding.scrollContainer.smoothScrollTo(0, commentScrollY)
            }
        }
    }

    @ProvidePresenter
    fun providePresenter(): ShopMyReviewPresenter = dummyPPMyShopReviewPresenter()

    /**
     * Every instance of this fragment uses the same fixed key for Moxy's presenter lookup.
     */
    @ProvidePresenterTag(presenterClass = ShopMyReviewPresenter::class)
    fun providePresenterTag(): String = "scenario_ShopMyReviewPresenter"

    override fun setCurrentPhotoPath(path: String?) {
        // The path from IntentUtil.PhotoPicker goes into the presenter's cache as it is, including
        // null.
        presenter.cachePhoto(path)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == IntentUtil.CAMERA_AND_STORAGE_INTENT_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // A missing Intent or the image-capture action is treated as a camera shot, so the
                // presenter uses its cached path. Otherwise a returned Uri is a gallery pick and
                // is resolved to a file path, with an empty string if it can't be resolved.
                if (data === null || MediaStore.ACTION_IMAGE_CAPTURE == data.action) {
                    presenter.addPhotoPath()
                } else if (data.data !== null) {
                    val path = FileUtil.getPathAtUri(context, data.data!!) ?: ""
                    presenter.addPhotoPath(path)
                }
            } else {
                // A cancelled or failed result drops the cached photo.
                presenter.clearPhoto()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        showNav()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        onInitialization(container)

        _binding = MyReviewFragmentBinding.bind(inflater.inflate(R.layout.my_review_fragment, container, false))

        // Support for detecting keyboard visibility
        binding.root.getWindowVisibleDisplayFrame(visibleRect)

        // Scrolls the focused field into view when the keyboard shrinks the visible area
        binding.root.addOnLayoutChangeListener(listener)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The listener was added to binding.root, the fragment's view, and it is removed before
        // the binding is dropped.
        view?.removeOnLayoutChangeListener(listener)
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        overrideHandler()

        // Create mode gives the presenter the shop id and name before asCreate. Update mode only
        // calls asEdit, and initDataAsEdit fills the fields.
        when (form.state) {
            ShopForm.ShopState.SHOP_STORY_CREATE_REVIEW -> {
                presenter.cachedShopId(createDataset.profile.id.toInt())
                presenter.cachedShopName(createDataset.profile.shopName)
                presenter.asCreate()
            }
            ShopForm.ShopState.SHOP_STORY_UPDATE_REVIEW -> {
                presenter.asEdit()
            }
            else -> {
            }
        }
    }

    override fun initDataAsEdit() {
        // Filling is skipped when updateDataset was never set (create mode) or the review id is
        // not positive.
        if (::updateDataset.isInitialized && updateDataset.reviewId > 0) {
            binding.advantages.setText(updateDataset.advantages)
            binding.shortcomings.setText(updateDataset.shortcomings)
            binding.comment.setText(updateDataset.text)
            binding.rating.rating = updateDataset.score.toFloat()
            presenter.asEdit()

            presenter.cacheReviewId(updateDataset.reviewId)
            // The text is read back from the views after setText, so the presenter holds exactly
            // what the fields show.
            presenter.changedAdvantages(binding.advantages.text.toString())
            presenter.changedShortcomings(binding.shortcomings.text.toString())
            presenter.changedText(binding.comment.text.toString())
            presenter.cacheRating(updateDataset.score)
            presenter.cacheMediasInfo(updateDataset.ids)
        }
    }

    override fun initializeViews() {
        binding.layoutToolbarBlock.title.text = getString(R.string.s_my_review_title)
    }

    override fun initializeListeners() {
        binding.layoutToolbarBlock.back.setOnClickListener { presenter.clickedBack() }
        binding.rules.setOnClickListener { presenter.clickedRules() }
        binding.send.setOnClickListener { presenter.clickedSend() }

        binding.photos.setOnAttachListener { presenter.clickedAttach() }
        binding.photos.setOnDetachListener { path -> presenter.clickedDetach(path) }

        // The rating is truncated to Int, so 3.5 becomes 3.
        binding.rating.setOnRatingBarChangeListener { _, rating, _ -> presenter.cacheRating(rating.toInt()) }

        // Each change sends the whole current text of the field, not just the edit.
        binding.advantages.addAfterTextChanged { presenter.changedAdvantages(binding.advantages.text.toString()) }
        binding.shortcomings.addAfterTextChanged { presenter.changedShortcomings(binding.shortcomings.text.toString()) }
        binding.comment.addAfterTextChanged { presenter.changedText(binding.comment.text.toString()) }
    }

    override fun showProgress() {
        binding.progress.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        // INVISIBLE, unlike GONE, keeps the progress view's space in the layout.
        binding.progress.visibility = View.INVISIBLE
    }

    override fun hideKeyboard() {
        // Hide keyboard from the focused EditText
        KeyboardUtil.hideKeyboard(when {
            binding.advantages.hasFocus() -> binding.advantages
            binding.shortcomings.hasFocus() -> binding.shortcomings
            else -> binding.comment
        })
    }

    override fun showSentMessage() {
        // The snackbar action waits 1000 ms on the main looper, then sends PS_PAGE_OWN_STORY_PAGE
        // with obj false to the inherited handler.
        SnackBar.show(binding.root, "Отзыв появится после модерации", "Мои отзывы") {
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({
                val message = Message()
                message.what = PageStates.PS_PAGE_OWN_STORY_PAGE
                message.obj = false
                // The local handler hides the inherited handler property, so the qualified this@
                // reference is needed to reach the fragment's own.
                this@ShopMyReviewFragment.handler.sendMessage(message)
            }, 1000)
        }
    }

    override fun showSentMessage2v() {
        // This works the same as showSentMessage; only the snackbar text differs.
        SnackBar.show(binding.root, "Отзыв отправлен", "Мои отзывы") {
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({
                val message = Message()
                message.what = PageStates.PS_PAGE_OWN_STORY_PAGE
                message.obj = false
                this@ShopMyReviewFragment.handler.sendMessage(message)
            }, 1000)
        }
    }

    override fun showError(message: String) {
        SnackBar.show(binding.content, message)
    }

    override fun showErrorEmpty(message: String) {
        // One message marks all three text fields at once, and hideErrorEmpty clears all three
        // together.
        binding.advantages.error = message
        binding.shortcomings.error = message
        binding.comment.error = message
    }

    override fun hideErrorEmpty() {
        binding.advantages.error = null
        binding.shortcomings.error = null
        binding.comment.error = null
    }

    override fun showSubtitle(productName: String) {
        binding.layoutToolbarBlock.subtitle.text = productName
        binding.layoutToolbarBlock.subtitle.visibility = View.VISIBLE
    }

    override fun hideSubtitle() {
        // GONE removes the subtitle's space, so the toolbar returns to its title-only layout.
        binding.layoutToolbarBlock.subtitle.visibility = View.GONE
    }

    override fun showPhoto(path: String) {
        binding.photos.addPhoto(path)
    }

    override fun showPhotos(urls: List<String>) {
        binding.photos.setPhotosByUrls(urls)
    }

    override fun enableAction() {
        binding.send.isEnabled = true
    }

    override fun disableAction() {
        binding.send.isEnabled = false
    }

    override fun doAttach() {
        // The picker's outcome comes back through setCurrentPhotoPath and onActivityResult.
        IntentUtil.choosePhotoFromAllSources(this)
    }

    override fun doDetach(path: String) {
        // Only the photo strip view changes here; the presenter handles its own list in
        // clickedDetach.
        binding.photos.removePhoto(path)
    }

    override fun showRules() {
        val fragment = WebViewFragmentInitialDataSet(OtherPageWebViewFragment.FragmentType.PUBLICATION_RULES)
        goToWebViewFragment(fragment)
    }

    override fun doBack() {
        // Back navigation uses the inherited handler with PS_POP_BACK_STACK and no payload.
        val message = Message()
        message.what = PageStates.PS_POP_BACK_STACK
        handler.sendMessage(message)
    }

}
