/*
 * A product review form that works in create or edit mode, chosen by the update id argument. The
 * two instance factories fill the arguments. In create mode onViewCreated hands the product data
 * to MyReviewPresenter. In edit mode initDataAsEdit fills both the form and the presenter.
 * Listeners pass every text edit, rating change, photo change and button tap to the presenter,
 * which answers through the view methods below. Photos come back through onActivityResult, and
 * navigation is done by sending messages to the inherited handler.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.view.fragments.myreview

import android.app.Activity
import android.content.Intent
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
import dratalia.ru.auto3n.modules.app.scenario.RootFragment
import dratalia.ru.auto3n.modules.app.scenario.presentation.model.MyReviewTransferable
import dratalia.ru.auto3n.modules.app.scenario.presentation.model.MyUpdatedReviewTransferable
import dratalia.ru.auto3n.modules.app.scenario.presentation.presenter.fragments.MyReviewPresenter
import dratalia.ru.auto3n.modules.app.scenario.presentation.view.addAfterTextChanged
import dratalia.ru.auto3n.modules.app.utils.FileUtil
import dratalia.ru.auto3n.modules.app.utils.IntentUtil
import dratalia.ru.auto3n.modules.app.utils.KeyboardUtil
import dratalia.ru.auto3n.presentation.utils.SnackBar
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import moxy.presenter.ProvidePresenterTag

/*
 * Писать отзыв о товаре
 * */

class MyReviewFragment : RootFragment(),
    MyReviewView,
    IntentUtil.PhotoPicker {

    companion object {

        /**
         * Arguments for creating a review use KEY_OEM, KEY_BRAND, KEY_PRODUCT_NAME,
         * KEY_PRODUCT_ID and KEY_DETAIL_ID. Editing uses KEY_ID_FOR_UPDATE, the texts, KEY_SCORE,
         * KEY_MEDIAS and KEY_PRODUCT_NAME. A KEY_ID_FOR_UPDATE above zero selects edit mode.
         */
        private const val KEY_ID_FOR_UPDATE = "key_id_for_update"
        private const val KEY_OEM = "key_oem"
        private const val KEY_BRAND = "key_brand"
        private const val KEY_PRODUCT_NAME = "key_product_name"
        private const val KEY_PRODUCT_ID = "key_product_id"
        private const val KEY_DETAIL_ID = "key_detail_id"
        private const val KEY_TEXT = "key_text"
        private const val KEY_ADVANTAGES = "key_advantages"
        private const val KEY_SHORTCOMINGS = "key_shortcomings"
        private const val KEY_SCORE = "key_score"
        private const val KEY_MEDIAS = "key_medias"

        /**
         * This factory never sets KEY_ID_FOR_UPDATE. Bundle.getLong then returns 0, which puts the
         * fragment in create mode.
         */
        @JvmStatic
        fun instance(transferable: MyReviewTransferable) =
            MyReviewFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_OEM, transferable.oem)
                    putString(KEY_BRAND, transferable.brand)
                    putString(KEY_PRODUCT_NAME, transferable.productName)
                    // Both ids are stored as Long. If missing, they are read back as 0.
                    putLong(KEY_PRODUCT_ID, transferable.productId)
                    putLong(KEY_DETAIL_ID, transferable.detailId)
                }
            }

        /**
         * Builds an edit fragment. Edit mode only applies when transferable.id is above zero; with
         * an id of 0 the fragment takes the create path, and the OEM, brand and ids are absent
         * there.
         */
        @JvmStatic
        fun instance(transferable: MyUpdatedReviewTransferable) =
            MyReviewFragment().apply {
                arguments = Bundle().apply {
                    putLong(KEY_ID_FOR_UPDATE, transferable.id)
                    // The texts come back without the "&nbsp;" that stands for an empty review.
                    putString(KEY_TEXT, transferable.text.replace("&nbsp;", ""))
                    putString(KEY_ADVANTAGES, transferable.advantages.replace("&nbsp;", ""))
                    putString(KEY_SHORTCOMINGS, transferable.shortcomings.replace("&nbsp;", ""))
                    // If absent, the score reads back as 0, which leaves the rating bar empty.
                    putInt(KEY_SCORE, transferable.score)
                    putString(KEY_PRODUCT_NAME, transferable.productName)
                    // Only the media ids are passed to the fragment.
                    putStringArrayList(KEY_MEDIAS, ArrayList(transferable.mediaIds.map { it.id }))
                }
            }
    }

//region presenter

    @InjectPresenter
    lateinit var presenter: MyReviewPresenter

    /**
     * Moxy creates the presenter through this method, which the binder calls.
     */
    @ProvidePresenter
    fun providePresenter(): MyReviewPresenter = dummyPPMyReviewPresenter()

    /**
     * The binder returns this constant, so every MyReviewFragment asks Moxy for the presenter
     * under the same tag.
     */
    @ProvidePresenterTag(presenterClass = MyReviewPresenter::class)
    fun providePresenterTag(): String = "scenario_MyReviewPresenter"
//endregion

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only request code 2 (the photo picker) is handled here.
        if (requestCode == IntentUtil.CAMERA_AND_STORAGE_INTENT_REQUEST_CODE) {
            // Any result other than OK, such as a cancel, drops the cached photo path.
            if (resultCode != Activity.RESULT_OK) {
                presenter.clearPhoto()
            } else if (data == null || data.action == MediaStore.ACTION_IMAGE_CAPTURE) {
                // A capture goes to the path cached earlier through setCurrentPhotoPath.
                presenter.addPhotoPath()
            } else if (data.data != null) {
                // A picked item has its Uri resolved to a file path; an unresolved one is empty.
                presenter.addPhotoPath(FileUtil.getPathAtUri(context, data.data!!) ?: "")
            }
        }
    }

    /**
     * Stores the path in the presenter, because a later camera result does not carry one.
     */
    override fun setCurrentPhotoPath(path: String?) {
        presenter.cachePhoto(path)
    }

//region binding

    private var _binding: MyReviewFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

//endregion

//region onCreate

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        onInitialization(container)

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        _binding = MyReviewFragmentBinding.bind(inflater.inflate(R.layout.my_review_fragment, container, false))
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, the binding getter throws, so the view callbacks must not run once the view
        // is gone.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Missing arguments or a missing key both give 0. In that case the create branch runs.
        val idUpdate = arguments?.getLong(KEY_ID_FOR_UPDATE) ?: 0
        if (idUpdate <= 0) {
            // создаем отзыв
            presenter.asCreate()
            // Any missing string is sent to the presenter as an empty string.
            presenter.cacheOem(arguments?.getString(KEY_OEM) ?: "")
            presenter.cacheBrand(arguments?.getString(KEY_BRAND) ?: "")
            presenter.cacheProductName(arguments?.getString(KEY_PRODUCT_NAME) ?: "")
            // A missing id is sent as 0.
            presenter.cacheProductId(arguments?.getLong(KEY_PRODUCT_ID) ?: 0)
            presenter.cacheDetailId(arguments?.getLong(KEY_DETAIL_ID) ?: 0)
        }
    }

    /**
     * Does nothing unless the fragment was built for editing; then the form is filled from the
     * arguments and the presenter is given the same values.
     */
    override fun initDataAsEdit() {
        // Uses the same test as onViewCreated, so only one of the two setups acts for a given
        // fragment.
        val idUpdate = arguments?.getLong(KEY_ID_FOR_UPDATE) ?: 0
        if (idUpdate > 0) {
            val score = arguments?.getInt(KEY_SCORE) ?: 0
            binding.advantages.setText(arguments?.getString(KEY_ADVANTAGES) ?: "")
            binding.shortcomings.setText(arguments?.getString(KEY_SHORTCOMINGS) ?: "")
            binding.comment.setText(arguments?.getString(KEY_TEXT) ?: "")
            // The whole-number score becomes the bar value, for example 4 gives 4.0.
            binding.rating.rating = score.toFloat()

            presenter.asEdit()
            presenter.cacheReviewId(idUpdate)
            presenter.cacheProductName(arguments?.getString(KEY_PRODUCT_NAME) ?: "")
            // The presenter is given the texts as they now stand in the fields, right after
            // setText.
            presenter.changedAdvantages(binding.advantages.text.toString())
            presenter.changedShortcomings(binding.shortcomings.text.toString())
            presenter.changedText(binding.comment.text.toString())
            presenter.cacheRating(score)

            // медиафайлы
            presenter.cacheMediasInfo(arguments?.getStringArrayList(KEY_MEDIAS) ?: emptyList())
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

        // The rating is cut down to a whole number, for example 3.5 becomes 3. The presenter
        // therefore only sees whole scores.
        binding.rating.setOnRatingBarChangeListener { _, rating, _ -> presenter.cacheRating(rating.toInt()) }

        // Each edit sends the full field text, so the presenter always holds the current value of
        // each field.
        binding.advantages.addAfterTextChanged { presenter.changedAdvantages(it) }
        binding.shortcomings.addAfterTextChanged { presenter.changedShortcomings(it) }
        binding.comment.addAfterTextChanged { presenter.changedText(it) }
    }

//endregion

//region view

    override fun showSentMessage() {
        // Both confirmation messages offer the same action, which opens the user's own reviews.
        SnackBar.show(binding.root, "Отзыв появится после модерации", "Мои отзывы") { goToOwnReviews() }
    }

    override fun showSentMessage2v() {
        SnackBar.show(binding.root, "Отзыв отправлен", "Мои отзывы") { goToOwnReviews() }
    }

    // Opens the own reviews (obj false; the comments use true) 1000 ms after the tap.
    private fun goToOwnReviews() {
        // The delay is posted on the main looper, so the message is sent on the main thread 1000
        // ms later.
        Handler(Looper.getMainLooper()).postDelayed({
            val msg = Message()
            // Goes through the inherited handler, which carries out page changes.
            msg.what = PageStates.PS_PAGE_OWN_STORY_PAGE
            msg.obj = false
            handler.sendMessage(msg)
        }, 1000)
    }

    override fun showProgress() {
        binding.progress.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        // INVISIBLE keeps the space taken by the indicator, so the layout does not shift.
        binding.progress.visibility = View.INVISIBLE
    }

    override fun hideKeyboard() {
        // Hides the keyboard from whichever review field has focus. The comment field is used when
        // neither of the other two has focus.
        KeyboardUtil.hideKeyboard(when {
            binding.advantages.hasFocus() -> binding.advantages
            binding.shortcomings.hasFocus() -> binding.shortcomings
            else -> binding.comment
        })
    }

    override fun showError(message: String?) {
        // A null message becomes an empty snackbar text.
        SnackBar.show(binding.content, message ?: "")
    }

    override fun showErrorEmpty(message: String?) {
        // The check covers the three fields together, so all of them show the message.
        binding.advantages.error = message
        binding.shortcomings.error = message
        binding.comment.error = message
    }

    override fun hideErrorEmpty() {
        // Setting null clears each field's error indicator.
        binding.advantages.error = null
        binding.shortcomings.error = null
        binding.comment.error = null
    }

    override fun showSubtitle(productName: String?) {
        binding.layoutToolbarBlock.subtitle.text = productName
        binding.layoutToolbarBlock.subtitle.visibility = View.VISIBLE
    }

    override fun hideSubtitle() {
        // GONE removes the subtitle's space, unlike the INVISIBLE progress.
        binding.layoutToolbarBlock.subtitle.visibility = View.GONE
    }

    override fun showPhoto(path: String?) {
        // A null path is ignored.
        if (path != null) binding.photos.addPhoto(path)
    }

    override fun showPhotos(urls: List<String>?) {
        // A null list is passed on as an empty one.
        binding.photos.setPhotosByUrls(urls ?: emptyList())
    }

    override fun enableAction() {
        binding.send.isEnabled = true
    }

    override fun disableAction() {
        binding.send.isEnabled = false
    }

    override fun doAttach() {
        // The choice is expected back in onActivityResult under the photo request code.
        IntentUtil.choosePhotoFromAllSources(this)
    }

    /**
     * A null path is ignored.
     */
    override fun doDetach(path: String?) {
        if (path != null) binding.photos.removePhoto(path)
    }

    override fun showRules() {
        // Opens the publication rules as a web page.
        goToWebViewFragment(WebViewFragmentInitialDataSet(OtherPageWebViewFragment.FragmentType.PUBLICATION_RULES))
    }

    override fun doBack() {
        // Sends a pop-back-stack message to the inherited handler instead of popping directly.
        val msg = Message()
        msg.what = PageStates.PS_POP_BACK_STACK // возврат на прошлый экран
        handler.sendMessage(msg)
    }

    //endregion
}
