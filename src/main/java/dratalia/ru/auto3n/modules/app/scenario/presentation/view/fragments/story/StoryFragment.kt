/*
 * Shows a product's reviews and comments in a RecyclerView and forwards user actions to
 * StoryPresenter, which calls back through the StoryView methods to fill the list, show or hide
 * toolbar parts and open dialogs. Three factory overloads pack the product fields plus a review
 * id, a comment id or a writable flag into the arguments, and onViewCreated reads them back to
 * pick the presenter's mode and cache the product data. Navigation posts a Message with a
 * PageStates code to the inherited handler, and most of these sends are dropped when the view is
 * not on screen. The view binding exists only between onCreateView and onDestroyView, and the list
 * adapter is created by the first update call.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.view.fragments.story

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.StoryFragmentBinding
import dratalia.ru.auto3n.modules.app.controllers.pages.AuthorizationSUKAEntranceFragment
import dratalia.ru.auto3n.modules.app.controllers.pages.product_card_page.ProductCardPresenter
import dratalia.ru.auto3n.modules.app.enums.PageStates
import dratalia.ru.auto3n.modules.app.models.data.dto.OEMItem
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.ProductCardInitialDataSet
import dratalia.ru.auto3n.modules.app.scenario.RootFragment
import dratalia.ru.auto3n.modules.app.scenario.domain.dtos.ProductStoryDTO
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.CommentEntity
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.RecordEntity
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.StoryEntity
import dratalia.ru.auto3n.modules.app.scenario.presentation.model.MyCommentTransferable
import dratalia.ru.auto3n.modules.app.scenario.presentation.model.MyComplaintTransferable
import dratalia.ru.auto3n.modules.app.scenario.presentation.model.MyReviewTransferable
import dratalia.ru.auto3n.modules.app.scenario.presentation.model.MyUpdatedCommentTransferable
import dratalia.ru.auto3n.modules.app.scenario.presentation.model.MyUpdatedReviewTransferable
import dratalia.ru.auto3n.modules.app.scenario.presentation.model.StoryAsPCommentTransferable
import dratalia.ru.auto3n.modules.app.scenario.presentation.model.StoryAsPReviewTransferable
import dratalia.ru.auto3n.modules.app.scenario.presentation.model.StoryTransferable
import dratalia.ru.auto3n.modules.app.scenario.presentation.presenter.fragments.StoryPresenter
import dratalia.ru.auto3n.modules.app.scenario.presentation.view.adapter.story.StoryAdapter
import dratalia.ru.auto3n.modules.app.scenario.presentation.view.dialogs.DialogBuilder
import dratalia.ru.auto3n.modules.app.scenario.presentation.view.dialogs.story.SortVariantsView
import dratalia.ru.auto3n.modules.app.views.buttons.g.ImageInfo
import dratalia.ru.auto3n.presentation.utils.SnackBar

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import moxy.presenter.ProvidePresenterTag

class StoryFragment: RootFragment(), StoryView {
    companion object {
        /**
         * Argument keys. Each factory writes only some of them, and onViewCreated reads them all,
         * getting 0, false or null for the ones left out. The name is stored under the
         * key_subtitle string.
         */
        private const val KEY_REVIEW_ID = "key_review_id"
        private const val KEY_COMMENT_ID = "key_comment_id"
        private const val KEY_OEM = "key_oem"
        private const val KEY_NAME = "key_subtitle"
        private const val KEY_BRAND = "key_brand"
        private const val KEY_PRODUCT_ID = "key_product_id"
        private const val KEY_DETAIL_ID = "key_detail_id"
        private const val KEY_IS_WRITABLE = "key_is_writable"
        private const val KEY_FROM_EVALUATION = "key_from_evaluation"

        private var isFromEvaluation = false

        /**
         * Writes the five product fields shared by all three factories into args and returns that
         * same Bundle. Every caller passes a non-null Bundle, and a null one would throw at the
         * final !!.
         */
        private fun arguments(args:Bundle?,
                              oem:String,
                              name:String,
                              brand:String,
                              productId:Long,
                              detailId:Long):Bundle {
            args?.putString(KEY_OEM, oem)
            args?.putString(KEY_NAME, name)
            args?.putString(KEY_BRAND, brand)
            args?.putLong(KEY_PRODUCT_ID, productId)
            args?.putLong(KEY_DETAIL_ID, detailId)
            return args!!
        }

        @JvmStatic
        fun instance(transferable: StoryTransferable):StoryFragment
        {
            // Builds a plain product page. No review or comment id is set, so onViewCreated takes
            // the asSimple path. Only this overload stores the writable flag, so the other pages
            // read it as false.
            val fragment = StoryFragment()
            val args = Bundle()
            args.putBoolean(KEY_IS_WRITABLE, transferable.isWritable)
            fragment.arguments = arguments(args, transferable.oem, transferable.name, transferable.brand, transferable.productId, transferable.detailId)

            // This flag is held in the companion, so it is overwritten on each call of this
            // overload and left as is by the other two. Each page keeps its own copy in its
            // arguments, and goToCard reads that copy.
            isFromEvaluation = (transferable.fragType == ProductCardPresenter.FragmentTypes.FROM_EVALUATION)
            // args is the same Bundle already set as the fragment's arguments, so this write still
            // reaches them. oemItem is kept only for evaluation pages, and goToCard's second
            // branch checks it with isInitialized.
            args.putBoolean(KEY_FROM_EVALUATION, isFromEvaluation)
            if (isFromEvaluation)
                fragment.oemItem = transferable.oemItem

            return fragment
        }

        @JvmStatic
        fun instance(transferable: StoryAsPReviewTransferable): StoryFragment
        {
            // Opens the page focused on one review. Only KEY_REVIEW_ID is added, so onViewCreated
            // picks the asPReview path.
            val fragment = StoryFragment()
            val args = Bundle()
            args.putLong(KEY_REVIEW_ID, transferable.reviewId)
            fragment.arguments = arguments(args, transferable.oem, transferable.name, transferable.brand, transferable.productId, transferable.detailId)

            // pageAsOwn and oemItem are plain fields rather than arguments, so they belong to this
            // instance only.
            fragment.pageAsOwn = true
            fragment.oemItem = transferable.oemItem

            return fragment
        }

        @JvmStatic
        fun instance(transferable: StoryAsPCommentTransferable): StoryFragment
        {
            // Same as the review overload, but it stores a comment id, which leads to the
            // asPComment path.
            val fragment = StoryFragment()
            val args = Bundle()
            args.putLong(KEY_COMMENT_ID, transferable.commentId)
            fragment.arguments = arguments(args, transferable.oem, transferable.name, transferable.brand, transferable.productId, transferable.detailId)

            fragment.pageAsOwn = true
            fragment.oemItem = transferable.oemItem

            return fragment
        }
    }

    /**
     * Set only by the review and comment factories. goToCard checks it before any other branch.
     */
    private var pageAsOwn: Boolean = false
    /**
     * Shared by both delete dialogs, so only one question alert can be open at a time.
     */
    private var isDeleteWindowOpened: Boolean = false

    private lateinit var oemItem: OEMItem

    @InjectPresenter
    lateinit var presenter: StoryPresenter

    @ProvidePresenter
    fun providePresenter():StoryPresenter {
        return RootFragment.dummyPPStoryPresenter()
    }

    @ProvidePresenterTag(presenterClass = StoryPresenter::class)
    fun providePresenterTag(): String {
        return "scenario_StoryPresenter"
    }

    private var _binding:StoryFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Any access outside that span throws on
     * the !!.
     */
    private val binding get() = _binding!!

    /**
     * Handles the results of the two dialogs that report back to this fragment. Other request
     * codes go to the superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    {
        when(requestCode)
        {
            DialogBuilder.SORT_VARIANTS_DIALOG_REQUEST_CODE -> {
                if (resultCode == Activity.RESULT_OK)
                {
                    // A null intent and a missing type extra both become 0 before fromInt. A type
                    // with no branch below, such as NONE, leaves the sort unchanged.
                    val type = SortVariantsView.Type.fromInt(data?.getIntExtra("type", 0) ?: 0)
                    when(type)
                    {
                        SortVariantsView.Type.AS_NEW -> presenter.sortAs(ProductStoryDTO.SortType.NEW)
                        SortVariantsView.Type.AS_USEFUL -> presenter.sortAs(ProductStoryDTO.SortType.USEFUL)
                        SortVariantsView.Type.AS_ASCENDING -> presenter.sortAs(ProductStoryDTO.SortType.ASCENDING)
                        SortVariantsView.Type.AS_DESCENDING -> presenter.sortAs(ProductStoryDTO.SortType.DESCENDING)
                        else -> {}
                    }
                }
            }
            // Result of the gallery opened by showGallery with GALLERY_AS_REVIEW_POS_REQUEST_CODE;
            // "path" names the item to focus.
            DialogBuilder.GALLERY_AS_REVIEW_POS_REQUEST_CODE -> {
                if (resultCode == Activity.RESULT_OK)
                {
                    if (data != null && data.hasExtra("path"))
                    {
                        val path = data.getStringExtra("path")
                        presenter.needToItemFocusAt(path!!)
                    }
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        onInitialization(container)
        _binding = StoryFragmentBinding.bind(inflater.inflate(R.layout.story_fragment, container, false))

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, the binding getter throws until the next onCreateView, so view callbacks
        // must not run in between.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bundle.getLong returns 0 for a missing key, so a page made by the plain factory gets 0
        // for both ids. A review id wins over a comment id. For example, reviewId 42 gives
        // cacheId(42) and then asPReview.
        val rId = arguments?.getLong(KEY_REVIEW_ID) ?: 0L
        val cId = arguments?.getLong(KEY_COMMENT_ID) ?: 0L
        if (rId > 0L) {
            presenter.cacheId(rId)
            presenter.asPReview()
        }
        else if (cId > 0L) {
            presenter.cacheId(cId)
            presenter.asPComment()
        }
        else
            presenter.asSimple()

        // The mode is chosen before these product fields are cached. Missing strings become empty,
        // and missing numbers become 0.
        presenter.cacheOem(arguments?.getString(KEY_OEM) ?: "")
        presenter.cacheName(arguments?.getString(KEY_NAME) ?: "")
        presenter.cacheBrand(arguments?.getString(KEY_BRAND) ?: "")
        presenter.cacheWritable(arguments?.getBoolean(KEY_IS_WRITABLE) ?: false)

        presenter.cacheProductId(arguments?.getLong(KEY_PRODUCT_ID) ?: 0L)
        presenter.cacheDetailId(arguments?.getLong(KEY_DETAIL_ID) ?: 0L)
    }

    override fun initializeViews() {
        binding.layoutToolbarBlock.title.text = getString(R.string.s_reviews)
    }

    override fun initializeListeners() {
        binding.layoutToolbarBlock.back.setOnClickListener { presenter.clickedBack() }
        binding.layoutToolbarBlock.sort.setOnClickListener { presenter.clickedSort() }
        binding.action.setOnClickListener { presenter.clickedAction() }
    }

    override fun showProgress() {
        binding.progress.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        // INVISIBLE keeps the spinner's layout space. hideSubtitle and hideAction use GONE
        // instead, which lets the layout close the gap.
        binding.progress.visibility = View.INVISIBLE
    }

    override fun showMessageReviewRemoving() {
        // Fixed texts rather than string resources, unlike the title set in initializeViews.
        SnackBar.show(this.binding.root, "Отзыв удалён")
    }

    override fun showMessageCommentRemoving() {
        SnackBar.show(this.binding.root, "Ответ удалён")
    }

    override fun showMessage(message: String) {
        SnackBar.show(this.binding.root, message)
    }

    override fun showError(message: String) {
        SnackBar.show(this.binding.root, message)
    }

    override fun showSubtitle(name: String) {
        binding.layoutToolbarBlock.subtitle.text = name
        binding.layoutToolbarBlock.subtitle.visibility = View.VISIBLE
    }

    override fun hideSubtitle() {
        binding.layoutToolbarBlock.subtitle.visibility = View.GONE
    }

    override fun showSort() {
        binding.layoutToolbarBlock.sort.visibility = View.VISIBLE
    }

    override fun hideSort() {
        binding.layoutToolbarBlock.sort.visibility = View.INVISIBLE
    }

    override fun showAction() {
        binding.action.visibility = View.VISIBLE
    }

    override fun hideAction() {
        binding.action.visibility = View.GONE
    }

    /**
     * The first call shows the container and attaches a StoryAdapter with a vertical
     * LinearLayoutManager. It also sets the change animation duration to zero, so changed rows are
     * redrawn without a cross-fade. Every call then passes the new data to the adapter. The !!
     * requires the RecyclerView to have an item animator.
     */
    override fun update(
        rating: Float,
        story: StoryEntity,
        cardName: String
    ) {
        if (binding.container.visibility != View.VISIBLE)
            binding.container.visibility = View.VISIBLE

        if (binding.container.adapter == null)
        {
            binding.container.adapter = StoryAdapter()
            binding.container.itemAnimator!!.changeDuration = 0
            binding.container.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }

        (binding.container.adapter as StoryAdapter).update(rating, story, cardName)
    }

    /**
     * update runs first, so the adapter exists and holds the new data before indexAtItem looks up
     * focusedId. The returned position goes straight to smoothScrollToPosition.
     */
    override fun updateAsReview(rating: Float, story: StoryEntity, focusedId: Long, cardName: String) {
        update(rating, story, cardName)
        binding.container.smoothScrollToPosition((binding.container.adapter as StoryAdapter).indexAtItem(focusedId))
    }

    /**
     * Same steps as updateAsReview, used for the comment-focused page.
     */
    override fun updateAsComment(rating: Float, story: StoryEntity, focusedId: Long, cardName: String) {
        update(rating, story, cardName)
        binding.container.smoothScrollToPosition((binding.container.adapter as StoryAdapter).indexAtItem(focusedId))
    }

    override fun moveToReviewAt(index: Int) {
        binding.container.smoothScrollToPosition(index)
    }

    /**
     * Expects update to have created the adapter already, because the cast does not accept null. A
     * negative index from the path lookup leaves the list where it is.
     */
    override fun moveToItemAt(path: String, rating: Float, story: StoryEntity, cardName: String) {
        (binding.container.adapter as StoryAdapter).update(rating, story, cardName)
        val index = (binding.container.adapter as StoryAdapter).indexAtItem(path)
        if (index >= 0)
            binding.container.smoothScrollToPosition(index)

    }

    /**
     * Both maximize and minimize do nothing until update has attached the adapter.
     */
    override fun maximize(record: RecordEntity, comments: List<CommentEntity>) {
        if (binding.container.adapter != null)
            (binding.container.adapter as StoryAdapter).maximize(record, comments)
    }

    override fun minimize(record: RecordEntity, size: Int) {
        if (binding.container.adapter != null)
            (binding.container.adapter as StoryAdapter).minimize(record, size)
    }

    /**
     * While one alert is open, a second request for either a comment or a review is ignored. The
     * flag is cleared only by the trailing lambda given to buildQuestionAlert. The confirm handler
     * asks the presenter to remove the item and then dismisses the dialog.
     */
    override fun showDeleteCommentDialog(id: Long, reviewId: Long) {
        if (!isDeleteWindowOpened)
        {
            isDeleteWindowOpened = true
            DialogBuilder.buildQuestionAlert(this,
                "Удалить ответ?",
                { di, i ->  presenter.clickedRemoveComment(id, reviewId); di.dismiss() })
            { isDeleteWindowOpened = false }
        }
    }

    /**
     * Uses the same guard and flag as showDeleteCommentDialog.
     */
    override fun showDeleteReviewDialog(id: Long) {
        if (!isDeleteWindowOpened)
        {
            isDeleteWindowOpened = true
            DialogBuilder.buildQuestionAlert(this,
                "Удалить отзыв?",
                { di, i -> presenter.clickedRemoveReview(id); di.dismiss() })
            { isDeleteWindowOpened = false }
        }
    }

    override fun showReviewGallery(id: Long, path: String, photos: List<ImageInfo>) {
        // Review and comment galleries use GALLERY_AS_NO_POS_REQUEST_CODE, which onActivityResult
        // does not match, so their results go to super.
        DialogBuilder.buildGallery(this, path, photos, DialogBuilder.GALLERY_AS_NO_POS_REQUEST_CODE)
    }

    override fun showCommentGallery(id: Long, reviewId: Long, path: String, photos: List<ImageInfo>) {
        DialogBuilder.buildGallery(this, path, photos, DialogBuilder.GALLERY_AS_NO_POS_REQUEST_CODE)
    }

    /**
     * The only gallery whose result comes back to onActivityResult. There, the returned path makes
     * the presenter focus an item.
     */
    override fun showGallery(path: String, photos: List<ImageInfo>) {
        DialogBuilder.buildGallery(this, path, photos, DialogBuilder.GALLERY_AS_REVIEW_POS_REQUEST_CODE)
    }

    /**
     * Maps the presenter's current sort to the dialog's type so the matching variant is marked.
     * The chosen variant comes back through onActivityResult with
     * SORT_VARIANTS_DIALOG_REQUEST_CODE and is mapped back there.
     */
    override fun showSortingVariantDialog(type: ProductStoryDTO.SortType) {
        val ttype = when(type) {
            ProductStoryDTO.SortType.NEW -> SortVariantsView.Type.AS_NEW
            ProductStoryDTO.SortType.USEFUL -> SortVariantsView.Type.AS_USEFUL
            ProductStoryDTO.SortType.ASCENDING -> SortVariantsView.Type.AS_ASCENDING
            ProductStoryDTO.SortType.DESCENDING -> SortVariantsView.Type.AS_DESCENDING
            else -> SortVariantsView.Type.NONE
        }
        DialogBuilder.buildSortVariantsDialog(this, ttype)
    }

    override fun showTree() {
        binding.container.visibility = View.VISIBLE
    }

    override fun hideTree() {
        // INVISIBLE keeps the list's size in the layout. update and showTree make it visible
        // again.
        binding.container.visibility = View.INVISIBLE
    }

    override fun goToCard() {
        // Branch order matters: an "as own" page opens the card as FROM_CABINET. A page whose
        // item is no longer held, as after recreation, goes back.
        when {
            pageAsOwn -> {
                // The card page receives the item in a map under the key ITEM, with the page type
                // as the second value.
                val ds = HashMap<String, OEMItem>()
                ds["ITEM"] = oemItem
                val msg = Message()
                msg.what = PageStates.PS_PRODUCT_CARD_PAGE_FRAGMENT
                msg.obj = ProductCardInitialDataSet(ds, ProductCardPresenter.FragmentTypes.FROM_CABINET)
                handler.sendMessage(msg)
            }
            // The isInitialized check stops this branch from reading an oemItem that was never
            // set.
            arguments?.getBoolean(KEY_FROM_EVALUATION) == true && ::oemItem.isInitialized -> {
                val ds = HashMap<String, OEMItem>()
                ds["ITEM"] = oemItem
                val msg = Message()
                msg.what = PageStates.PS_PRODUCT_CARD_PAGE_FRAGMENT
                msg.obj = ProductCardInitialDataSet(ds, ProductCardPresenter.FragmentTypes.FROM_EVALUATION_N)
                handler.sendMessage(msg)
            }
            else -> {
                doBack()
            }
        }
    }

    /**
     * This send and the ones that follow go through the handler only when isVisible finds the view
     * on screen. Otherwise the request is dropped without notice.
     */
    override fun goToReviewCreation(oem: String, name: String, brand: String, productId: Long, detailId: Long) {
        if (isVisible(this)) {
            val msg = Message()
            msg.what = PageStates.PS_CREATE_MY_REVIEW
            msg.obj = MyReviewTransferable(oem, brand, name, productId, detailId)
            handler.sendMessage(msg)
        }
    }

    override fun goToCommentCreation(id: Long, name: String, reviewId: Long) {
        if (isVisible(this)) {
            val msg = Message()
            msg.what = PageStates.PS_PARENT_ANSWER
            msg.obj = MyCommentTransferable(id, name, reviewId)
            handler.sendMessage(msg)
        }
    }

    override fun goToComplaintReviewCreation(id: Long) {
        if (isVisible(this)) {
            val msg = Message()
            msg.what = PageStates.PS_COMPLAINT_REVIEW
            // The second argument is true for a review complaint and false for a comment
            // complaint, as in goToComplaintCommentCreation.
            msg.obj = MyComplaintTransferable(id, true)
            handler.sendMessage(msg)
        }
    }

    override fun goToComplaintCommentCreation(id: Long) {
        if (isVisible(this)) {
            val msg = Message()
            msg.what = PageStates.PS_COMPLAINT_COMMENT
            msg.obj = MyComplaintTransferable(id, false)
            handler.sendMessage(msg)
        }
    }

    override fun goToAuthorization(type: Int) {
        if (isVisible(this)) {
            val msg = Message()
            msg.what = PageStates.PS_PAGE_AUTHORIZATION_CHILD
            // Values 1 to 4 pick a specific entrance variant. For example, 2 gives
            // AS_AUTH_ANSWERS, and 0 or any other value gives AS_SIMPLE.
            msg.obj = when(type) {
                1 -> AuthorizationSUKAEntranceFragment.Type.AS_AUTH_REVIEWS
                2 -> AuthorizationSUKAEntranceFragment.Type.AS_AUTH_ANSWERS
                3 -> AuthorizationSUKAEntranceFragment.Type.AS_AUTH_ACTIONS
                4 -> AuthorizationSUKAEntranceFragment.Type.AS_AUTH_WARNINGS
                else -> AuthorizationSUKAEntranceFragment.Type.AS_SIMPLE
            }
            handler.sendMessage(msg)
        }
    }

    override fun goToOwnStoryAsReview() {
        if (isVisible(this)) {
            val msg = Message()
            msg.what = PageStates.PS_PAGE_OWN_STORY_PAGE
            // The own-story page receives a Boolean: false here, and true in
            // goToOwnStoryAsComment.
            msg.obj = false
            handler.sendMessage(msg)
        }
    }

    override fun goToOwnStoryAsComment() {
        if (isVisible(this)) {
            val msg = Message()
            msg.what = PageStates.PS_PAGE_OWN_STORY_PAGE
            msg.obj = true
            handler.sendMessage(msg)
        }
    }

    override fun goToBrowser(url: String) {
        if (isVisible(this))
        {
            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            // If the fragment has no activity, or no activity can open the URL, nothing happens
            // and no message is shown.
            if (activity != null && browserIntent.resolveActivity(requireActivity().packageManager) != null) {
                startActivity(browserIntent)
            }
        }
    }

    /**
     * Unlike the other goTo methods, the two edit sends skip the isVisible check.
     */
    override fun goToEditReview(transferable: MyUpdatedReviewTransferable) {
        val msg = Message()
        msg.what = PageStates.PS_EDIT_MY_REVIEW
        msg.obj = transferable
        handler.sendMessage(msg)
    }

    override fun goToEditComment(transferable: MyUpdatedCommentTransferable) {
        val msg = Message()
        msg.what = PageStates.PS_EDIT_MY_COMMENT
        msg.obj = transferable
        handler.sendMessage(msg)
    }

    /**
     * Also reached from goToCard's last branch. Like the other guarded sends, it is dropped when
     * the view is off screen.
     */
    override fun doBack() {
        if (isVisible(this)) {
            val msg = Message()
            msg.what = PageStates.PS_POP_BACK_STACK
            handler.sendMessage(msg)
        }
    }

    /**
     * False before onCreateView and after onDestroyView, when view is null. Also false when
     * getGlobalVisibleRect reports that no part of the view is on screen.
     */
    private fun isVisible(frag: Fragment):Boolean {
        return (frag.view != null) && (frag.requireView().getGlobalVisibleRect(Rect()))
    }
}
