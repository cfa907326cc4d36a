/*
 * Shows the user's own reviews and comments in a two-tab pager and serves as the view for an
 * OwnStoryPresenter managed by Moxy. Moxy supplies the presenter through providePresenter and
 * providePresenterTag. onViewCreated then passes it the starting variant read from the fragment
 * arguments, and the presenter calls back into initializeViews, initializeListeners and the show
 * and go methods. Navigation is not done here: each request is wrapped in a Message with a
 * PageStates code and an optional payload and sent to handler. The one exception is the browser,
 * which is started directly. The binding exists only between onCreateView and onDestroyView, so
 * view callbacks that touch it must arrive within that span.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.view.fragments.ownstory

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.OwnStoryFragmentBinding
import dratalia.ru.auto3n.modules.app.enums.PageStates
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.shop.ShopForm
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.shop.ShopStoryAsCommentFocusedDataset
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.shop.ShopStoryAsReviewFocusedDataset
import dratalia.ru.auto3n.modules.app.scenario.RootFragment
import dratalia.ru.auto3n.modules.app.scenario.presentation.model.MyUpdatedCommentTransferable
import dratalia.ru.auto3n.modules.app.scenario.presentation.model.MyUpdatedReviewTransferable
import dratalia.ru.auto3n.modules.app.scenario.presentation.model.StoryAsPCommentTransferable
import dratalia.ru.auto3n.modules.app.scenario.presentation.model.StoryAsPReviewTransferable
import dratalia.ru.auto3n.modules.app.scenario.presentation.presenter.fragments.OwnStoryPresenter
import dratalia.ru.auto3n.modules.app.scenario.presentation.view.adapter.ownstory.OwnStoryPagerAdapter
import dratalia.ru.auto3n.modules.app.scenario.presentation.view.dialogs.DialogBuilder
import dratalia.ru.auto3n.modules.app.views.buttons.g.ImageInfo
import dratalia.ru.auto3n.presentation.utils.SnackBar

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import moxy.presenter.ProvidePresenterTag

class OwnStoryFragment: RootFragment(), OwnStoryView {

    @InjectPresenter
    lateinit var presenter: OwnStoryPresenter

    @ProvidePresenter
    fun providePresenter(): OwnStoryPresenter {
        // Moxy calls this only when it has to create a presenter for the tag below; the instance
        // comes from RootFragment.dummyPPOwnStoryPresenter.
        return RootFragment.dummyPPOwnStoryPresenter()
    }

    @ProvidePresenterTag(presenterClass = OwnStoryPresenter::class)
    fun providePresenterTag(): String {
        // Moxy stores presenters by tag, so this constant string makes every OwnStoryFragment
        // instance resolve to the same stored presenter.
        return "scenario_OwnStoryPresenter"
    }

    private var _binding: OwnStoryFragmentBinding? = null
    /**
     * Non-null accessor that throws NullPointerException if it is used before onCreateView or
     * after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onResume() {
        // This runs on every resume, so navigation is visible again when the user returns to this
        // screen from another page.
        navigation.visibility = View.VISIBLE
        super.onResume()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        onInitialization(container)

        // attachToRoot is false because the fragment manager adds the returned root to container
        // itself.
        _binding = OwnStoryFragmentBinding.bind(
            inflater.inflate(R.layout.own_story_fragment, container, false)
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so that the fragment, while on the back stack, does not hold the destroyed view
        // hierarchy; any later binding access throws.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing bundle or key reads as false and selects AS_REVIEW; only instance(isComment =
        // true) gives AS_COMMENT.
        presenter.cacheVariant(
            if (arguments?.getBoolean(VARIANT_KEY) == true)
                OwnStoryView.Variant.AS_COMMENT
            else
                OwnStoryView.Variant.AS_REVIEW
        )
    }

    override fun initializeViews() {
        binding.layoutToolbarBlock.title.text = getString(R.string.s_my_reviews_title)
        binding.pager.also {
            // With two pages, a limit of 2 keeps both page fragments alive when switching tabs.
            it.offscreenPageLimit = 2
            it.adapter = OwnStoryPagerAdapter(childFragmentManager)
        }

        binding.layoutToolbarBlock.tabs.also {
            it.setupWithViewPager(binding.pager)
            // Custom views are set after setupWithViewPager because that call rebuilds the tabs
            // from the adapter; the !! calls expect the adapter to provide at least two pages.
            it.getTabAt(0)!!.customView = LayoutInflater.from(it.context).inflate(R.layout.layout_tab_own_reviews, null)
            it.getTabAt(1)!!.customView = LayoutInflater.from(it.context).inflate(R.layout.layout_tab_own_comments, null)
        }
    }

    override fun initializeListeners() {
        binding.layoutToolbarBlock.back.setOnClickListener {
            presenter.clickedBack()
        }
    }

    override fun showCommentsTab() {
        // Page 1 carries the comments tab view; false switches without the scroll animation.
        binding.pager.setCurrentItem(1, false)
    }

    override fun showProgress() {
        binding.progress.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        // INVISIBLE, not GONE, so the layout keeps the progress view's space and nothing shifts.
        binding.progress.visibility = View.INVISIBLE
    }

    override fun showError(error: String) {
        SnackBar.show(binding.root, error)
    }

    override fun showMessage(message: String) {
        SnackBar.show(binding.root, message)
    }

    /**
     * Shared by both delete dialogs so that only one confirmation is open at a time; it is reset
     * only in the last lambda given to buildQuestionAlert.
     */
    private var isDeleteWindowOpened: Boolean = false
    override fun showDeleteReviewDialog(id: Long) {
        if(!isDeleteWindowOpened) {
            isDeleteWindowOpened = true
            DialogBuilder.buildQuestionAlert(
                this,
                "Удалить отзыв?",
                { dialog, _ ->
                    presenter.clickedDeleteReview(id)
                    dialog.dismiss()
                }
            ) {
                isDeleteWindowOpened = false
            }
        }
    }

    override fun showDeleteCommentDialog(id: Long) {
        if(!isDeleteWindowOpened) {
            isDeleteWindowOpened = true
            DialogBuilder.buildQuestionAlert(
                this,
                "Удалить ответ?",
                { dialog, _ ->
                    presenter.clickedDeleteComment(id)
                    dialog.dismiss()
                }
            ) {
                isDeleteWindowOpened = false
            }
        }
    }

    // Message codes below are handled by the host's handler
    override fun showAdminMessage(id: Long, message: String) {
        // Only the text travels, as obj, under PS_SHOW_ADMIN_MESSAGE; the id is not put in the
        // message.
        handler.sendMessage(
            Message().also {
                it.what = PageStates.PS_SHOW_ADMIN_MESSAGE
                it.obj = message
            }
        )
    }

    override fun showGallery(id: Long, path: String, images: List<ImageInfo>) {
        DialogBuilder.buildGallery(this,
            path,
            images,
            DialogBuilder.GALLERY_AS_NO_POS_REQUEST_CODE
        )
    }

    override fun goToEditReview(transferable: MyUpdatedReviewTransferable) {
        handler.sendMessage(
            Message().also {
                it.what = PageStates.PS_EDIT_MY_REVIEW
                it.obj = transferable
            }
        )
    }

    override fun goToEditComment(transferable: MyUpdatedCommentTransferable) {
        handler.sendMessage(
            Message().also {
                it.what = PageStates.PS_EDIT_MY_COMMENT
                it.obj = transferable
            }
        )
    }

    override fun goToBrowser(url: String) {
        // With no activity attached nothing happens. With one, the intent starts only if some app
        // resolves it, which avoids ActivityNotFoundException.
        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if(null != activity) {
            if (browserIntent.resolveActivity(requireActivity().packageManager) != null) {
                startActivity(browserIntent)
            }
        }
    }

    override fun goToStoryAsReviewFocused(transferable: StoryAsPReviewTransferable) {
        handler.sendMessage(
            Message().also {
                it.what = PageStates.PS_REVIEWS_AS_REVIEW_FOCUSED
                it.obj = transferable
            }
        )
    }

    override fun goToStoryAsCommentFocused(transferable: StoryAsPCommentTransferable) {
        handler.sendMessage(
            Message().also {
                it.what = PageStates.PS_REVIEWS_AS_COMMENT_FOCUSED
                it.obj = transferable
            }
        )
    }

    override fun goToShopStoryAsReviewFocused(dataset: ShopStoryAsReviewFocusedDataset) {
        handler.sendMessage(
            Message().also {
                // Both shop methods use PS_SHOP_REVIEWS; the ShopState inside ShopForm is what
                // tells the receiver which kind of dataset obj carries.
                it.what = PageStates.PS_SHOP_REVIEWS
                it.obj = ShopForm(
                    ShopForm.ShopState.SHOP_STORY_AS_REVIEW_FOCUSED,
                    dataset
                )
            }
        )
    }

    override fun goToShopStoryAsCommentFocused(dataset: ShopStoryAsCommentFocusedDataset) {
        handler.sendMessage(
            Message().also {
                it.what = PageStates.PS_SHOP_REVIEWS
                it.obj = ShopForm(
                    ShopForm.ShopState.SHOP_STORY_AS_COMMENT_FOCUSED,
                    dataset
                )
            }
        )
    }

    override fun doBack() {
        handler.sendMessage(
            Message().also {
                // No payload is set; the what code alone asks for a pop of the back stack.
                it.what = PageStates.PS_POP_BACK_STACK
            }
        )
    }

    companion object {
        private const val VARIANT_KEY = "variant_key"
        @JvmStatic
        fun instance(isComment: Boolean = false) = OwnStoryFragment().apply {
            arguments = Bundle().apply {
                putBoolean(VARIANT_KEY, isComment)
            }
        }
    }


}
