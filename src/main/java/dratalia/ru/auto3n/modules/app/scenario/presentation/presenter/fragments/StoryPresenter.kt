/*
 * Drives a Moxy screen that shows a product's story of reviews and their nested comments, and
 * reacts to the actions taken on it. The host sets the product fields, writability, focus mode and
 * focused id through the cache and as setters; attachView reads them to set up the view, load the
 * story and subscribe to StoryBridge events. The loaded StoryEntity is kept in story, where event
 * handlers look up, expand, collapse and edit records. Like, dislike and remove each run their own
 * interactor and reload the whole story when done. Removing a review also posts a refresh on the
 * reviews bus, and detachView disposes the bridge subscription.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.presenter.fragments

import io.reactivex.disposables.Disposable

import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager
import dratalia.ru.auto3n.modules.app.scenario.domain.dtos.DislikeDTO
import dratalia.ru.auto3n.modules.app.scenario.domain.dtos.LikeDTO
import dratalia.ru.auto3n.modules.app.scenario.domain.dtos.ProductStoryDTO
import dratalia.ru.auto3n.modules.app.scenario.domain.dtos.RemoveRecordDTO
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.RecordEntity
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.StoryEntity
import dratalia.ru.auto3n.modules.app.scenario.domain.interactors.Interactor
import dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.story.StoryBridge
import dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.story.events.SEAnswerOnComment
import dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.story.events.SEAnswerOnReview
import dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.story.events.SEAuthCorrect
import dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.story.events.SEComplaintInfo
import dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.story.events.SEDeleteOnComment
import dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.story.events.SEDeleteOnReview
import dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.story.events.SEEditAsCommentClicked
import dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.story.events.SEEditAsReviewClicked
import dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.story.events.SELinkClicked
import dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.story.events.SEMessagesOnComment
import dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.story.events.SEMessagesOnReview
import dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.story.events.SEOwnDislikeOnComment
import dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.story.events.SEOwnDislikeOnReview
import dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.story.events.SEOwnLikeOnComment
import dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.story.events.SEOwnLikeOnReview
import dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.story.events.SEOwnNameClicked
import dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.story.events.SERatingCardName
import dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.story.events.SEShowCommentGallery
import dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.story.events.SEShowGallery
import dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.story.events.SEShowReviewGallery
import dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.story.events.SEWarningOnComment
import dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.story.events.SEWarningOnReview
import dratalia.ru.auto3n.modules.app.scenario.presentation.model.MyUpdatedCommentTransferable
import dratalia.ru.auto3n.modules.app.scenario.presentation.model.MyUpdatedReviewTransferable
import dratalia.ru.auto3n.modules.app.scenario.presentation.view.fragments.story.StoryView
import dratalia.ru.auto3n.modules.app.utils.HtmlUtil
import dratalia.ru.auto3n.modules.screens.presentation.base.bus.BusFactory
import dratalia.ru.auto3n.modules.screens.presentation.pages.reviews.bus.ReviewsBus
import dratalia.ru.auto3n.modules.screens.presentation.pages.reviews.bus.ReviewsRefreshEvent

import moxy.InjectViewState
import moxy.MvpPresenter

@InjectViewState
class StoryPresenter(
        private val errorNet: String,
        private val errorNotFound: String,
        private val messageRemoveAfterModerationAsReview: String,
        private val messageRemoveAfterModerationAsComment: String,
        private val messageComplaintSend: String,
        private val messageReviewSent: String,
        iStory: Interactor<out StoryEntity, in ProductStoryDTO>,
        iRemove: Interactor<Unit, in RemoveRecordDTO>,
        iLike: Interactor<out RecordEntity, in LikeDTO>,
        iDislike: Interactor<out RecordEntity, in DislikeDTO>)
    : MvpPresenter<StoryView>() {
    /**
     * Decides how a freshly loaded story is shown: opened at the review with id, opened at the
     * comment with id, or as a plain list.
     */
    enum class State { AS_REVIEW_FOCUSED, AS_COMMENT_FOCUSED, AS_SIMPLE }

    /**
     * Narrowing the variance lets set take the concrete DTO and execute yield the concrete entity.
     */
    private val iStory = iStory as Interactor<StoryEntity, ProductStoryDTO>
    private val iRemove = iRemove as Interactor<Unit, RemoveRecordDTO>
    private val iLike = iLike as Interactor<RecordEntity, LikeDTO>
    private val iDislike = iDislike as Interactor<RecordEntity, DislikeDTO>
    /**
     * Looked up by the simple name of ReviewsBus and used only by sendReviewsRefreshEvent.
     */
    private val reviewsBus: ReviewsBus = BusFactory.sender(ReviewsBus::class.simpleName!!) as ReviewsBus
    /**
     * The product fields keep these zero or empty defaults until the host calls the matching cache
     * setter.
     */
    private var productId: Long = 0
    private var detailId: Long = 0
    private var oem = ""
    private var name = ""
    private var brand = ""
    private var isWritable: Boolean = false
    /**
     * Stays null until the first load succeeds, and is then replaced on each later successful
     * load.
     */
    private var story: StoryEntity? = null
    private var bridge: Disposable? = null
    /**
     * Target record id; it is read only when state is one of the two focused modes.
     */
    private var id: Long = 0
    private var cachedSortType = ProductStoryDTO.SortType.NEW
    private var state = State.AS_SIMPLE

    /**
     * Skips the event unless both oem and brand are set; for example, an empty oem sends nothing.
     */
    private fun sendReviewsRefreshEvent() {
        if (oem.isNotEmpty() && brand.isNotEmpty()) {
            reviewsBus.sendEvent(ReviewsRefreshEvent(oem, brand, detailId, productId))
        }
    }

    // Base
    override fun attachView(view: StoryView?) {
        // Order matters: the subtitle comes from the cached name, the load starts, events are
        // subscribed, and the action button reflects any story already cached before the new load
        // returns.
        super.attachView(view)
        viewState.initializeViews()
        viewState.initializeListeners()
        if (name.isEmpty()) viewState.hideSubtitle()
        else viewState.showSubtitle(name)
        refreshStory()
        subscribe()
        refreshAction()
    }

    override fun detachView(view: StoryView?) {
        super.detachView(view)
        unsubscribe()
    }

    /**
     * The action is hidden only when no story is loaded and the screen is not writable; a loaded
     * story always shows it.
     */
    private fun refreshAction() {
        if (story != null) viewState.showAction()
        else if (!isWritable) viewState.hideAction()
        else viewState.showAction()
    }

    /**
     * The default sortType is read from cachedSortType at each call, so a plain refreshStory()
     * reuses the last chosen sort.
     */
    private fun refreshStory(isRefresh: Boolean = false, sortType: ProductStoryDTO.SortType = cachedSortType) {
        // A cached story is drawn at once while the reload runs, unless isRefresh asks to skip it.
        story?.let {
            if (!isRefresh) {
                viewState.update(it.score, it, name)
            }
        }
        viewState.showProgress()
        // Dropping the running request first keeps a slow earlier load from overwriting a newer
        // result.
        iStory.dispose()
        iStory.refresh()
        // Sends the currently loaded reviews along, which are null before the first load.
        iStory.set(ProductStoryDTO(oem, brand, productId, detailId, story?.reviews, sortType))
        iStory.execute({
            viewState.showTree()
            story = it
            // state chooses the rendering; the focused modes use the cached id.
            when (state) {
                State.AS_REVIEW_FOCUSED -> {
                    // The review view is updated whatever openReviewById returns, unlike the
                    // comment case below, which updates only when openRecordById finds the record
                    // (result >= 0).
                    story!!.openReviewById(id)
                    viewState.updateAsReview(story!!.score, story!!, id, name)
                }
                State.AS_COMMENT_FOCUSED -> {
                    if (story!!.openRecordById(id) >= 0) viewState.updateAsComment(story!!.score, story!!, id, name)
                }
                else -> {
                    viewState.update(story!!.score, story!!, name)
                }
            }
            // Sorting is offered only for more than one record; a size of 1 hides it.
            if (story!!.size > 1) viewState.showSort()
            else viewState.hideSort()
            refreshAction()
        }, {
            // On failure the progress bar is hidden and the network error text is shown; the
            // previous story stays in place.
            viewState.hideProgress()
            viewState.showError(errorNet)
        }, {
            // The third callback hides the progress bar, since the success callback leaves it
            // visible.
            viewState.hideProgress()
        })
    }

    /**
     * The chosen sort is stored before the reload, so that refreshStory's default argument picks
     * it up.
     */
    fun sortAs(type: ProductStoryDTO.SortType) {
        cachedSortType = type
        refreshStory()
    }

    /**
     * The three mode setters only change state; they take effect at the next load.
     */
    fun asPReview() {
        state = State.AS_REVIEW_FOCUSED
    }

    fun asPComment() {
        state = State.AS_COMMENT_FOCUSED
    }

    fun asSimple() {
        state = State.AS_SIMPLE
    }

    // Cache
    fun cacheId(focusedId: Long) {
        id = focusedId
    }

    fun cacheProductId(value: Long) {
        productId = value
    }

    fun cacheDetailId(value: Long) {
        detailId = value
    }

    fun cacheOem(value: String) {
        oem = value
    }

    fun cacheName(value: String) {
        name = value
    }

    fun cacheBrand(value: String) {
        brand = value
    }

    fun cacheWritable(value: Boolean) {
        isWritable = value
    }

    // UI
    fun clickedBack() = viewState.doBack()

    fun clickedAction() {
        // Signed-in users, meaning the focused user has a token, go to review creation; everyone
        // else goes to authorization.
        if (UsersManager.getInstance().getFocusedUser().getUserToken() != null) viewState.goToReviewCreation(oem, name, brand, productId, detailId)
        else viewState.goToAuthorization(1)
    }

    fun clickedSort() {
        viewState.showSortingVariantDialog(cachedSortType)
    }

    fun clickedRemoveComment(id: Long, reviewId: Long) {
        // The comment is removed by its own id alone.
        removeRecord(false, id)
    }

    fun clickedRemoveReview(id: Long) {
        removeRecord(true, id)
    }

    fun clickedMyReviews() = viewState.goToOwnStoryAsReview()

    fun clickedMyComments() = viewState.goToOwnStoryAsComment()

    fun needToItemFocusAt(path: String) {
        // Scrolls to the record only when the story finds one holding the image at path (index >=
        // 0).
        if (story!!.openRecordByImageAt(path) >= 0) viewState.moveToItemAt(path, story!!.score, story!!, name)
    }

    /**
     * The progress bar stays up until the third callback, which posts the removal message and
     * reloads the story.
     */
    private fun removeRecord(isReview: Boolean, id: Long) {
        viewState.showProgress()
        iRemove.dispose()
        iRemove.refresh()
        iRemove.set(RemoveRecordDTO(id, isReview))
        iRemove.execute({
        }, {
            viewState.hideProgress()
            viewState.showError(errorNet)
        }, {
            viewState.hideProgress()
            // Only review removal notifies the reviews bus, so other screens listing reviews can
            // refresh.
            if (isReview) {
                sendReviewsRefreshEvent()
                viewState.showMessageReviewRemoving()
            } else viewState.showMessageCommentRemoving()
            refreshStory()
        })
    }

    /**
     * No progress is shown here; a successful like reloads the whole story to show the new counts,
     * and a failure shows the network error.
     */
    private fun tryLike(asReview: Boolean, id: Long) {
        iLike.dispose()
        iLike.refresh()
        iLike.set(LikeDTO(asReview, id))
        iLike.execute({
            refreshStory()
        }, {
            viewState.showError(errorNet)
        })
    }

    /**
     * Works the same way as tryLike, using the dislike interactor and DislikeDTO.
     */
    private fun tryDislike(asReview: Boolean, id: Long) {
        iDislike.dispose()
        iDislike.refresh()
        iDislike.set(DislikeDTO(asReview, id))
        iDislike.execute({
            refreshStory()
        }, {
            viewState.showError(errorNet)
        })
    }

    // Events
    private fun subscribe() {
        // Any earlier subscription is disposed first, so repeated attaches never leave two live
        // handlers on the stream.
        bridge?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        bridge = StoryBridge.stream().subscribe {
            when (it) {
                is SERatingCardName -> viewState.goToCard()
                is SEDeleteOnComment -> {
                    viewState.showDeleteCommentDialog(it.id, it.reviewId)
                }
                is SEOwnLikeOnComment -> if (UsersManager.getInstance().getFocusedUser().getUserToken() != null) tryLike(false, it.id)
                else viewState.goToAuthorization(3)
                is SEMessagesOnComment -> {
                    // A null lookup shows the not-found message; otherwise isOpen false collapses
                    // the comment and true expands it, each with the story's updated result.
                    val current = story!!.getCommentAt(it.id, it.reviewId)
                    if (current == null) viewState.showError(errorNotFound)
                    else {
                        if (!it.isOpen) viewState.minimize(current, story!!.minimize(current))
                        else viewState.maximize(current, story!!.maximize(current))
                    }
                }
                is SEOwnDislikeOnComment -> if (UsersManager.getInstance().getFocusedUser().getUserToken() != null) tryDislike(false, it.id)
                else viewState.goToAuthorization(3)
                is SEAnswerOnComment -> if (UsersManager.getInstance().getFocusedUser().getUserToken() != null) viewState.goToCommentCreation(it.id, it.name, it.reviewId)
                else viewState.goToAuthorization(2)
                is SEWarningOnComment -> if (UsersManager.getInstance().getFocusedUser().getUserToken() != null) viewState.goToComplaintCommentCreation(it.id)
                else viewState.goToAuthorization(3)
                is SEDeleteOnReview -> viewState.showDeleteReviewDialog(it.id)
                is SEOwnLikeOnReview -> if (UsersManager.getInstance().getFocusedUser().getUserToken() != null) tryLike(true, it.id)
                else viewState.goToAuthorization(3)
                is SEMessagesOnReview -> {
                    // Same collapse and expand logic as for comments, looked up by review id only.
                    val current = story!!.getReviewAt(it.id)
                    if (current == null) viewState.showError(errorNotFound)
                    else {
                        if (!it.isOpen) viewState.minimize(current, story!!.minimize(current))
                        else viewState.maximize(current, story!!.maximize(current))
                    }
                }
                is SEOwnDislikeOnReview -> if (UsersManager.getInstance().getFocusedUser().getUserToken() != null) tryDislike(true, it.id)
                else viewState.goToAuthorization(3)
                is SEAnswerOnReview -> if (UsersManager.getInstance().getFocusedUser().getUserToken() != null) viewState.goToCommentCreation(it.id, it.name, 0L)
                else viewState.goToAuthorization(2)
                is SEWarningOnReview -> if (UsersManager.getInstance().getFocusedUser().getUserToken() != null) viewState.goToComplaintReviewCreation(it.id)
                else viewState.goToAuthorization(4)
                is SEComplaintInfo -> viewState.showMessage(messageComplaintSend)
                is SEShowReviewGallery -> viewState.showReviewGallery(it.id, it.clickedId, it.photos)
                is SEShowCommentGallery -> viewState.showCommentGallery(it.id, it.reviewId, it.clickedId, it.photos)
                is SEShowGallery -> viewState.showGallery(it.path, it.photos)
                is SEOwnNameClicked -> if (it.isComment) viewState.goToOwnStoryAsComment()
                else viewState.goToOwnStoryAsReview()
                is SELinkClicked -> viewState.goToBrowser(it.url)
                is SEEditAsCommentClicked -> {
                    // Editing opens only when the comment is found; the text is passed through
                    // HtmlUtil.trim with false before editing.
                    story!!.getCommentAt(it.id, it.reviewId)?.let { entity ->
                        viewState.goToEditComment(MyUpdatedCommentTransferable(entity.id, HtmlUtil.trim(entity.text, false), entity.medias))
                    }
                }
                is SEEditAsReviewClicked -> {
                    // Review text, advantages and shortcomings each go through HtmlUtil.trim with
                    // false; score, medias and product name are passed as they are.
                    story!!.getReviewAt(it.id)?.let { entity ->
                        viewState.goToEditReview(MyUpdatedReviewTransferable(entity.id, entity.medias, HtmlUtil.trim(entity.text, false), HtmlUtil.trim(entity.advantages, false), HtmlUtil.trim(entity.shortcomings, false), entity.score, entity.productName))
                    }
                }
                is SEAuthCorrect -> {
                    // After sign-in the tree and action are hidden, and refreshStory(true) reloads
                    // without first redrawing the stale cached story.
                    viewState.hideTree()
                    viewState.hideAction()
                    if (name.isEmpty()) viewState.hideSubtitle()
                    else viewState.showSubtitle(name)
                    refreshStory(true)
                    refreshAction()
                }
            }
        }
    }

    private fun unsubscribe() {
        // Relies on subscribe having set bridge; detachView calls this only after attachView has
        // done so.
        bridge!!.also{
            if (!it.isDisposed) {
                it.dispose()
            }
        }
    }
}
