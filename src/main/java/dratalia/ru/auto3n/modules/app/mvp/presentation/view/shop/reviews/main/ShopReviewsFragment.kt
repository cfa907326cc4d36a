/*
 * Shows a shop's reviews as a scrollable story list and forwards clicks and dialog results to a
 * ShopReviewsPresenter, which calls back through the ShopReviewsView methods to fill, scroll and
 * toggle the views. The instance factory stores a ShopForm and, in the focused states, its cast
 * dataset. Each onViewCreated then tells the presenter which mode to run in and hands it the ids
 * and shop name, so a fragment built without instance fails as soon as form is read. Navigation
 * leaves as messages on the inherited handler, keyed by PageStates codes. Most go-to methods act
 * only while the fragment's view is on screen, and the view binding exists only between
 * onCreateView and onDestroyView.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.shop.reviews.main

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dratalia.ru.auto3n.Auto3NApplication
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.AaShopReviewsBinding
import dratalia.ru.auto3n.modules.app.controllers.RootActivity
import dratalia.ru.auto3n.modules.app.controllers.handlers.ChildFragmentHandler
import dratalia.ru.auto3n.modules.app.enums.PageStates
import dratalia.ru.auto3n.modules.app.mvp.bus.AllBus
import dratalia.ru.auto3n.modules.app.mvp.bus.EventAuthFromReview
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.shop.EShopProfile
import dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.shop.reviews.ShopReviewsPresenter
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.shop.ShopCreateReviewDataset
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.shop.ShopDataset
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.shop.ShopForm
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.shop.ShopReviewsDataset
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.shop.ShopStoryAsCommentFocusedDataset
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.shop.ShopStoryAsReviewFocusedDataset
import dratalia.ru.auto3n.modules.app.scenario.RootFragment
import dratalia.ru.auto3n.modules.app.scenario.domain.dtos.ProductStoryDTO
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.CommentEntity
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.RecordEntity
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.StoryEntity
import dratalia.ru.auto3n.modules.app.scenario.presentation.model.MyCommentTransferable
import dratalia.ru.auto3n.modules.app.scenario.presentation.model.MyComplaintTransferable
import dratalia.ru.auto3n.modules.app.scenario.presentation.model.MyUpdatedCommentTransferable
import dratalia.ru.auto3n.modules.app.scenario.presentation.model.MyUpdatedReviewTransferable
import dratalia.ru.auto3n.modules.app.scenario.presentation.view.adapter.story.StoryAdapter
import dratalia.ru.auto3n.modules.app.scenario.presentation.view.dialogs.DialogBuilder
import dratalia.ru.auto3n.modules.app.scenario.presentation.view.dialogs.story.SortVariantsView
import dratalia.ru.auto3n.modules.app.views.buttons.g.ImageInfo
import dratalia.ru.auto3n.modules.screens.boundary.RootNavigator
import dratalia.ru.auto3n.presentation.utils.SnackBar
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import moxy.presenter.ProvidePresenterTag

class ShopReviewsFragment : RootFragment(), ShopReviewsView, View.OnClickListener {

    companion object {
        /**
         * Picks the setup from form.state. The three plain story states keep only the form, while
         * the two focused states also cast form.dataset to the matching dataset type, so a
         * mismatched dataset throws ClassCastException. Any other state throws a Throwable.
         */
        @JvmStatic
        fun instance(form: ShopForm): ShopReviewsFragment =
            when (form.state) {
                ShopForm.ShopState.SHOP_STORY, ShopForm.ShopState.SHOP_STORY_AS_OWN, ShopForm.ShopState.SHOP_STORY_AS_WRITER -> ShopReviewsFragment().apply {
                    this.form = form
                }
                ShopForm.ShopState.SHOP_STORY_AS_REVIEW_FOCUSED -> ShopReviewsFragment().apply {
                    this.form = form
                    this.reviewFocusedDataset = form.dataset as ShopStoryAsReviewFocusedDataset
                }
                ShopForm.ShopState.SHOP_STORY_AS_COMMENT_FOCUSED -> ShopReviewsFragment().apply {
                    this.form = form
                    this.commentFocusedDataset = form.dataset as ShopStoryAsCommentFocusedDataset
                }
                else -> throw Throwable("Invalid initialization fragment state.")
            }
    }

    /**
     * Set only by instance. Reading it earlier throws UninitializedPropertyAccessException, and
     * providePresenter, providePresenterTag, onViewCreated and goToCard all read it.
     */
    private lateinit var form: ShopForm
    /**
     * At most one of these two is set by instance, and onViewCreated checks the review-focused one
     * first.
     */
    private var reviewFocusedDataset: ShopStoryAsReviewFocusedDataset? = null
    private var commentFocusedDataset: ShopStoryAsCommentFocusedDataset? = null
    // presenter
    @InjectPresenter
    lateinit var presenter: ShopReviewsPresenter

    /**
     * Moxy calls this only when it has no presenter stored under the tag, so form must already be
     * set by then.
     */
    @ProvidePresenter
    fun providePresenter(): ShopReviewsPresenter {
        return Auto3NApplication.dummyShopReviewsPresenter(form)
    }

    /**
     * The key ends with form.state.value, so fragments in different states get different presenter
     * keys, while fragments in the same state produce the same key.
     */
    @ProvidePresenterTag(presenterClass = ShopReviewsPresenter::class)
    fun providePresenterTag(): String {
        return "scenario_ShopReviewsPresenter_${form.state.value}"
    }

    // ON click
    override fun onClick(v: View) {
        // Only the back, sort and action ids are routed, and clicks from any other view are
        // ignored.
        when (v.id) {
            R.id.back -> presenter.clickedToBack()

            R.id.sort -> presenter.clickedSort()

            R.id.action -> presenter.clickedAction()
        }
    }

    // ON result
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            DialogBuilder.SORT_VARIANTS_DIALOG_REQUEST_CODE -> {
                if (resultCode == Activity.RESULT_OK) {
                    // A null intent and a missing "type" extra both fall back to 0 before fromInt
                    // maps the value.
                    val type = SortVariantsView.Type.fromInt(data?.getIntExtra("type", 0) ?: 0)
                    // Each dialog variant maps one-to-one to a DTO sort type, and any other
                    // variant leaves the current sort untouched. This is the reverse of the
                    // mapping in showSortingVariantDialog, so the two must change together.
                    when (type) {
                        SortVariantsView.Type.AS_NEW -> presenter.sortAs(ProductStoryDTO.SortType.NEW)
                        SortVariantsView.Type.AS_USEFUL -> presenter.sortAs(ProductStoryDTO.SortType.USEFUL)
                        SortVariantsView.Type.AS_ASCENDING -> presenter.sortAs(ProductStoryDTO.SortType.ASCENDING)
                        SortVariantsView.Type.AS_DESCENDING -> presenter.sortAs(ProductStoryDTO.SortType.DESCENDING)
                        else -> {}
                    }
                }
            }
            // GALLERY_AS_REVIEW_POS_REQUEST_CODE is the request code that showGallery passes;
            // hasExtra ensures the "path" key is present before its value is read.
            DialogBuilder.GALLERY_AS_REVIEW_POS_REQUEST_CODE -> {
                if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra("path")) {
                    val path = data.getStringExtra("path")
                    presenter.needToItemFocusAt(path!!)
                }
            }

            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    // visibility
    override fun onResume() {
        super.onResume()
        // Paired with restoreNavigation in onPause, so the two calls bracket the time this
        // fragment is resumed.
        showNav()
    }

    override fun onPause() {
        super.onPause()
        restoreNavigation()
    }

    // binding
    private var _binding: AaShopReviewsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Any presenter callback outside that
     * window throws NullPointerException on the !!.
     */
    private val binding: AaShopReviewsBinding
        get() = _binding!!
    private var isDeleteWindowOpened: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // RootFragment's onInitialization receives the parent container before the layout is
        // inflated.
        onInitialization(container)
        // Inflated with attachToRoot false, so the fragment manager attaches the view, and the
        // binding wraps that same view.
        val v = inflater.inflate(R.layout.aa_shop_reviews, container, false)
        _binding = AaShopReviewsBinding.bind(v)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view hierarchy while the fragment itself may stay on
        // the back stack.
        _binding = null
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        overrideHandler()

        // This runs on every onViewCreated, including a return from the back stack, so the
        // presenter gets the mode and cached values again each time. When neither focused dataset
        // is set, form.dataset must be a ShopReviewsDataset or the cast throws.
        when {
            reviewFocusedDataset != null -> reviewFocusedDataset?.let {
                presenter.asPReview()
                presenter.cacheId(it.reviewId.toLong())
                presenter.cachedShopProfileId(it.shopId.toLong())
                presenter.cacheName(it.shopName)
            }
            commentFocusedDataset != null -> commentFocusedDataset?.let {
                presenter.asPComment()
                presenter.cacheId(it.commentId.toLong())
                presenter.cachedShopProfileId(it.shopId.toLong())
                presenter.cacheName(it.shopName)
            }
            else -> {
                presenter.asSimple()
                presenter.cachedShopProfileId((form.dataset as ShopReviewsDataset).profile.id)
                presenter.cacheName((form.dataset as ShopReviewsDataset).profile.shopName)
            }
        }

        // CLICKS
        binding.layoutToolbarBlock.back.setOnClickListener(this)
        binding.layoutToolbarBlock.sort.setOnClickListener(this)
        binding.action.setOnClickListener(this)
    }

    // MAIN
    override fun hideProgress() {
        // INVISIBLE keeps the progress view's layout space, whereas hideAction uses GONE and frees
        // the space.
        binding.progress.visibility = INVISIBLE
    }

    override fun showProgress() {
        binding.progress.visibility = VISIBLE
    }

    override fun showError(message: String) {
        SnackBar.show(binding.root, message)
    }

    override fun showMessageReviewRemoving() {
        SnackBar.show(binding.root, "Отзыв удалён")
    }

    override fun showMessageCommentRemoving() {
        SnackBar.show(binding.root, "Ответ удалён")
    }

    override fun showMessage(message: String) {
        SnackBar.show(binding.root, message)
    }

    override fun hideTree() {
        binding.container.visibility = INVISIBLE
    }

    override fun showTree() {
        binding.container.visibility = VISIBLE
    }

    override fun hideSort() {
        binding.layoutToolbarBlock.sort.visibility = INVISIBLE
    }

    override fun showSort() {
        binding.layoutToolbarBlock.sort.visibility = VISIBLE
    }

    override fun hideAction() {
        binding.action.visibility = GONE
    }

    override fun showAction() {
        binding.action.visibility = VISIBLE
    }

    override fun update(rating: Float, story: StoryEntity, cardName: String) {
        // Any update makes the list visible again, even after hideTree.
        if (binding.container.visibility != VISIBLE)
            binding.container.visibility = VISIBLE

        // The adapter and layout manager are created on the first update after the view is made,
        // and later updates reuse the same StoryAdapter. A zero change duration turns off the
        // change animation, so refreshed rows do not cross-fade.
        if (binding.container.adapter == null) {
            binding.container.adapter = StoryAdapter()
            binding.container.itemAnimator!!.changeDuration = 0
            binding.container.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }
        (binding.container.adapter as StoryAdapter).update(rating, story, cardName)
    }

    override fun updateAsReview(rating: Float, story: StoryEntity, focusedId: Long, cardName: String) {
        update(rating, story, cardName)

        // A negative focusedId means there is no item to focus. Otherwise the list scrolls to the
        // adapter index of that id; for example, id 42 sitting at index 3 scrolls to row 3.
        if (focusedId >= 0) {
            binding.container.smoothScrollToPosition((binding.container.adapter as StoryAdapter).indexAtItem(focusedId))
        }
    }

    /**
     * Follows the same steps as updateAsReview; the two differ only in which one the presenter
     * calls.
     */
    override fun updateAsComment(rating: Float, story: StoryEntity, focusedId: Long, cardName: String) {
        update(rating, story, cardName)

        if (focusedId >= 0) {
            binding.container.smoothScrollToPosition((binding.container.adapter as StoryAdapter).indexAtItem(focusedId))
        }
    }

    override fun moveToReviewAt(index: Int) {
        binding.container.smoothScrollToPosition(index)
    }

    /**
     * Unlike update, this neither creates the adapter nor shows the list. The cast needs an
     * existing StoryAdapter, so update must have run first.
     */
    override fun moveToItemAt(path: String, rating: Float, story: StoryEntity, cardName: String) {
        (binding.container.adapter as StoryAdapter).update(rating, story, cardName)
        val index = (binding.container.adapter as StoryAdapter).indexAtItem(path)
        // A negative index skips the scroll and leaves the list where it is.
        if (index >= 0) {
            binding.container.smoothScrollToPosition(index)
        }
    }

    override fun minimize(record: RecordEntity, size: Int) {
        // Does nothing before the first update has created the adapter; maximize behaves the same
        // way.
        binding.container.adapter?.let { (binding.container.adapter as StoryAdapter).minimize(record, size) }
    }

    override fun maximize(record: RecordEntity, comments: List<CommentEntity>) {
        binding.container.adapter?.let { (binding.container.adapter as StoryAdapter).maximize(record, comments) }
    }

    override fun visualizeToolbar() {
        binding.layoutToolbarBlock.title.text = "Отзывы о магазине"
        // GONE removes the subtitle from the toolbar layout, leaving only the title.
        binding.layoutToolbarBlock.subtitle.visibility = GONE
    }

    // DETERMINATE
    override fun showDeleteCommentDialog(id: Long, reviewId: Long) {
        // The presenter's remove call runs only from the dialog's agreement callback, so nothing
        // is removed if the user dismisses the dialog.
        DialogBuilder.buildRemoveAgreement(this, DialogBuilder.WhatRemove.COMMENT) {
            presenter.clickedRemoveComment(id)
        }
    }

    override fun showDeleteReviewDialog(id: Long) {
        DialogBuilder.buildRemoveAgreement(this, DialogBuilder.WhatRemove.COMMENT) {
            presenter.clickedRemoveReview(id)
        }
    }

    override fun showReviewGallery(id: Long, path: String, photos: List<ImageInfo>) {
        // GALLERY_AS_NO_POS_REQUEST_CODE is not matched in onActivityResult, so its result goes to
        // super and the list does not move.
        DialogBuilder.buildGallery(this, path, photos, DialogBuilder.GALLERY_AS_NO_POS_REQUEST_CODE)
    }

    override fun showCommentGallery(id: Long, reviewId: Long, path: String, photos: List<ImageInfo>) {
        DialogBuilder.buildGallery(this, path, photos, DialogBuilder.GALLERY_AS_NO_POS_REQUEST_CODE)
    }

    override fun showGallery(path: String, photos: List<ImageInfo>) {
        // This request code is the one onActivityResult matches, so a returned "path" is passed on
        // to presenter.needToItemFocusAt.
        DialogBuilder.buildGallery(this, path, photos, DialogBuilder.GALLERY_AS_REVIEW_POS_REQUEST_CODE)
    }

    override fun showSortingVariantDialog(type: ProductStoryDTO.SortType) {
        DialogBuilder.buildSortVariantsDialog(this, when (type) {
            ProductStoryDTO.SortType.NEW -> SortVariantsView.Type.AS_NEW
            ProductStoryDTO.SortType.USEFUL -> SortVariantsView.Type.AS_USEFUL
            ProductStoryDTO.SortType.ASCENDING -> SortVariantsView.Type.AS_ASCENDING
            ProductStoryDTO.SortType.DESCENDING -> SortVariantsView.Type.AS_DESCENDING
            else -> SortVariantsView.Type.NONE
        })
    }

    // navigation: the message codes select the command the handler carries out
    override fun goToCard() {
        // The focused states pass their dataset into a SHOP_MAIN_AS_ID form. SHOP_STORY_AS_OWN
        // builds a ShopDataset from the ShopReviewsDataset profile id, and every other state goes
        // back instead.
        when (form.state) {
            ShopForm.ShopState.SHOP_STORY_AS_OWN -> {
                handler.sendMessage(handler.obtainMessage(PageStates.PS_SHOP, ShopForm(ShopForm.ShopState.SHOP_MAIN_AS_ID, ShopDataset((form.dataset as ShopReviewsDataset).profile.id))))
            }
            ShopForm.ShopState.SHOP_STORY_AS_REVIEW_FOCUSED -> {
                handler.sendMessage(handler.obtainMessage(PageStates.PS_SHOP, ShopForm(ShopForm.ShopState.SHOP_MAIN_AS_ID, form.dataset as ShopStoryAsReviewFocusedDataset)))
            }
            ShopForm.ShopState.SHOP_STORY_AS_COMMENT_FOCUSED -> {
                handler.sendMessage(handler.obtainMessage(PageStates.PS_SHOP, ShopForm(ShopForm.ShopState.SHOP_MAIN_AS_ID, form.dataset as ShopStoryAsCommentFocusedDataset)))
            }
            else -> goToBack()
        }
    }

    override fun goToBack() {
        // The message carries only the pop-back-stack code and no payload.
        handler.sendEmptyMessage(PageStates.PS_POP_BACK_STACK)
    }

    override fun goToReviewCreation(profile: EShopProfile) {
        // In the SHOP_STORY_AS_WRITER state, review creation opens even when the view is not on
        // screen, while the other states need isVisible.
        if (isVisible(this@ShopReviewsFragment) || form.state == ShopForm.ShopState.SHOP_STORY_AS_WRITER) {
            handler.sendMessage(handler.obtainMessage(PageStates.PS_CREATE_MY_REVIEW, ShopForm(ShopForm.ShopState.SHOP_STORY_CREATE_REVIEW, ShopCreateReviewDataset(profile))))
        }
    }

    override fun goToCommentCreation(id: Long, name: String, reviewId: Long) {
        if (isVisible(this@ShopReviewsFragment)) {
            handler.sendMessage(handler.obtainMessage(PageStates.PS_PARENT_ANSWER, MyCommentTransferable(id, name, reviewId)))
        }
    }

    override fun goToComplaintReviewCreation(id: Long) {
        if (isVisible(this@ShopReviewsFragment)) {
            handler.sendMessage(handler.obtainMessage(PageStates.PS_COMPLAINT_REVIEW, MyComplaintTransferable(id, true)))
        }
    }

    override fun goToComplaintCommentCreation(id: Long) {
        if (isVisible(this@ShopReviewsFragment)) {
            handler.sendMessage(handler.obtainMessage(PageStates.PS_COMPLAINT_COMMENT, MyComplaintTransferable(id, false)))
        }
    }

    override fun goToAuthorization(type: Int) {
        // Requires the host activity to be a RootActivity, or the cast on the next line throws.
        if (isVisible(this@ShopReviewsFragment)) {
            (activity as RootActivity).switchTo(RootNavigator.Branch.CABINET)
            // After switching to the cabinet branch, a ChildFragmentHandler gets a snackbar text
            // chosen by type (1 to 4, anything else gets a general text). Any other handler
            // instead triggers an EventAuthFromReview posted on AllBus.
            if (handler is ChildFragmentHandler) {
                val msg: String = when (type) {
                    1 -> "Для написания отзыва необходимо завершить регистрацию"
                    2 -> "Чтобы оставлять ответы необходимо завершить регистрацию"
                    3 -> "Чтобы ставить оценки необходимо завершить регистрацию"
                    4 -> "Чтобы оставлять жалобы необходимо завершить регистрацию"
                    else -> "Необходимо завершить регистрацию"
                }
                SnackBar.show(binding.root, msg)
            } else {
                AllBus.bus.onNext(EventAuthFromReview(type))
            }
        }
    }

    override fun goToOwnStoryAsReview() {
        if (isVisible(this@ShopReviewsFragment)) {
            // The boolean payload is false here and true in goToOwnStoryAsComment, and that is the
            // only difference between the two messages.
            handler.sendMessage(handler.obtainMessage(PageStates.PS_PAGE_OWN_STORY_PAGE, false))
        }
    }

    override fun goToOwnStoryAsComment() {
        if (isVisible(this@ShopReviewsFragment)) {
            handler.sendMessage(handler.obtainMessage(PageStates.PS_PAGE_OWN_STORY_PAGE, true))
        }
    }

    override fun goToBrowser(url: String) {
        if (isVisible(this@ShopReviewsFragment)) {
            // The URL is parsed without checks. The activity starts only when some installed app
            // resolves the intent, which avoids ActivityNotFoundException.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            if (activity != null && intent.resolveActivity(requireActivity().packageManager) != null) {
                startActivity(intent)
            }
        }
    }

    override fun goToEditReview(transferable: MyUpdatedReviewTransferable) {
        // Both edit navigations skip the isVisible check that most other go-to methods apply.
        handler.sendMessage(handler.obtainMessage(PageStates.PS_EDIT_MY_REVIEW, transferable))
    }

    override fun goToEditComment(transferable: MyUpdatedCommentTransferable) {
        handler.sendMessage(handler.obtainMessage(PageStates.PS_EDIT_MY_COMMENT, transferable))
    }

    private fun isVisible(frag: Fragment): Boolean {
        // A fragment without a view counts as hidden. Otherwise the result is true only if part of
        // the view remains visible after clipping by its parents.
        return if (frag.view != null) frag.requireView().getGlobalVisibleRect(Rect()) else false
    }

}
