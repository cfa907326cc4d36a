/*
 * Drives a shop's reviews screen through Moxy: it loads the shop's story of reviews and comments,
 * keeps the last result, and turns view clicks and StoryBridge events into view commands and
 * use-case calls. onFirstViewAttach reads the form's dataset once, and every attachView then shows
 * the toolbar, redraws and reloads the story, subscribes to the bridge and sets the action button.
 * Like, dislike and removal requests each end, on success, by calling refreshStory again, so the
 * screen always redraws from a fresh load. The host view must set the focus state, focused id,
 * name, shop id and writable flag through the public cache and asP methods, because refreshStory
 * and clickedAction read those fields. detachView disposes the bridge subscription that subscribe
 * created.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.shop.reviews

import io.reactivex.disposables.Disposable

import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.shop.EShopProfile
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.shop.DislikeCase
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.shop.GetShopStoryCase
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.shop.LikeCase
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.shop.RemoveShopRecordCase
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.shop.req.RequestDislike
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.shop.req.RequestLike
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.shop.req.RequestRemoveRecord
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.shop.req.RequestShopProfile
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.shop.ShopProfile
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.shop.ShopForm
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.shop.ShopReviewsDataset
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.shop.ShopStoryAsCommentFocusedDataset
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.shop.ShopStoryAsReviewFocusedDataset
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.shop.reviews.main.ShopReviewsView
import dratalia.ru.auto3n.modules.app.scenario.domain.dtos.ProductStoryDTO
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.StoryEntity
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
import dratalia.ru.auto3n.modules.app.utils.HtmlUtil

import moxy.InjectViewState
import moxy.MvpPresenter

/**
 * The three strings are messages passed unchanged to the view. Each use case is run with the same
 * sequence of dispose, refresh, set and execute, so each instance serves one request at a time.
 */
@InjectViewState
class ShopReviewsPresenter(private val form: ShopForm,
                           private val errorNet: String,
                           private val errorNotFound: String,
                           private val messageComplaintSend: String,
                           private val ucLike: LikeCase,
                           private val ucDislike: DislikeCase,
                           private val ucGetShopStory: GetShopStoryCase,
                           private val ucRemoveShopRecord: RemoveShopRecordCase
) : MvpPresenter<ShopReviewsView>() {

    /**
     * Id of the focused review or comment, passed to openReviewById or openRecordById when a load
     * arrives; set through cacheId.
     */
    private var id: Long = 0
    private var cachedSortType = ProductStoryDTO.SortType.NEW
    private var name: String = ""
    /**
     * When above zero this id wins over the profile's id in refreshStory. When there is no
     * profile, clickedAction pairs it with name to build a ShopProfile.
     */
    private var shopProfileId: Long = 0
    /**
     * Read only by refreshAction, and only while no story has been loaded yet.
     */
    private var isWritable: Boolean = false

    /**
     * Chooses which view update refreshStory uses after a load. Only asPReview, asPComment and
     * asSimple change it; onFirstViewAttach does not.
     */
    private var state = State.AS_SIMPLE
    private var reviewFocusedDataset: ShopStoryAsReviewFocusedDataset? = null
    private var commentFocusedDataset: ShopStoryAsCommentFocusedDataset? = null

    /**
     * Last loaded story, or null before the first successful load. It is replaced on each load and
     * used to redraw cached data and to look up reviews and comments for bridge events.
     */
    private var story: StoryEntity? = null
    private var profile: EShopProfile? = null
    /**
     * Subscription to StoryBridge.stream(), made in subscribe and disposed in unsubscribe.
     */
    private var bridge: Disposable? = null

    // set after a like/dislike so the next reload does not re-focus the item
    private var isLikeOrDislikeActivated: Boolean = false

    /**
     * Casts form.dataset to the type that matches form.state, so a dataset of another type throws
     * ClassCastException. Only the writer state opens review creation at once, and the writer and
     * default states are the only ones that set profile.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        when(form.state) {
            ShopForm.ShopState.SHOP_STORY_AS_WRITER -> {
                profile = (form.dataset as ShopReviewsDataset).profile
                viewState.goToReviewCreation(profile!!)
            }

            ShopForm.ShopState.SHOP_STORY_AS_REVIEW_FOCUSED -> {
                reviewFocusedDataset = form.dataset as ShopStoryAsReviewFocusedDataset
            }

            ShopForm.ShopState.SHOP_STORY_AS_COMMENT_FOCUSED -> {
                commentFocusedDataset = form.dataset as ShopStoryAsCommentFocusedDataset
            }

            else -> {
                profile = (form.dataset as ShopReviewsDataset).profile
            }
        }
    }

    /**
     * refreshAction runs before the new load finishes, so here it sees the previous story, or
     * isWritable if there is none. It runs again inside the load callback.
     */
    override fun attachView(view: ShopReviewsView) {
        super.attachView(view)

        viewState.visualizeToolbar()
        refreshStory()
        subscribe()
        refreshAction()
    }

    override fun detachView(view: ShopReviewsView?) {
        super.detachView(view)
        unsubscribe()
    }

    /**
     * The action is shown whenever a story exists. Without a story it is shown only if the screen
     * is writable, for example story null with isWritable false hides it.
     */
    private fun refreshAction() {
        if (story != null) {
            viewState.showAction()
        } else {
            if (isWritable) {
                viewState.showAction()
            }
            else {
                viewState.hideAction()
            }
        }
    }

    /**
     * Shows the cached story right away (unless a refresh is forced) and then reloads it.
     * The shop id comes from the cached id or, failing that, from the profile.
     */
    private fun refreshStory(isRefresh: Boolean = false, sortType: ProductStoryDTO.SortType = cachedSortType) {
        // Redraws the cached story at once unless a forced refresh asks to skip it, preferring the
        // profile's rating over the story's score.
        if(story != null && !isRefresh) {
            viewState.update(if(profile != null) profile!!.rating else story!!.score, story!!, name)
        }
        viewState.showProgress()

        // The shop id is shopProfileId if it is above zero, else the profile's id if the profile
        // is not empty, else 0. For example, shopProfileId 0 with a profile of id 17 requests 17.
        // This path needs profile to be non-null. The previous reviews go along, or null on the
        // first load, together with the sort type.
        ucGetShopStory.dispose()
        ucGetShopStory.refresh()
        ucGetShopStory.set(RequestShopProfile(
                if(shopProfileId > 0) shopProfileId else (if(profile!!.isNotEmpty()) profile!!.id else 0),
                if(story != null) story!!.reviews else null,
                sortType
        ))
        // Three callbacks: the first gets the new story, the second handles failure, and the third
        // hides progress. Progress is hidden only by the second and third.
        ucGetShopStory.execute({
            viewState.showTree()

            story = it

            when (state) {
                State.AS_REVIEW_FOCUSED -> {
                    // After a like or dislike, -1 is passed in place of the id so the view keeps
                    // its place instead of refocusing, and the flag is cleared for the next load.
                    story!!.openReviewById(id)

                    if(isLikeOrDislikeActivated) {
                        viewState.updateAsReview(story!!.score, story!!, -1, name)
                        isLikeOrDislikeActivated = false
                    }
                    else {
                        viewState.updateAsReview(story!!.score, story!!, id, name)
                    }
                }

                State.AS_COMMENT_FOCUSED -> {
                    // The view is updated only when openRecordById finds the record (result >= 0).
                    // If it is missing, nothing is redrawn and the like/dislike flag stays set.
                    if (story!!.openRecordById(id) >= 0) {
                        if(isLikeOrDislikeActivated) {
                            viewState.updateAsComment(story!!.score, story!!, -1, name)
                            isLikeOrDislikeActivated = false
                        }
                        else {
                            viewState.updateAsComment(story!!.score, story!!, id, name)
                        }
                    }
                }

                else -> {
                    // The simple state reads profile!!.rating, so it needs a profile from the
                    // form.
                    isLikeOrDislikeActivated = false
                    viewState.update(profile!!.rating, story!!, name)
                }
            }

            // Sorting is offered only when the story has more than one entry; a size of 0 or 1
            // hides it.
            if (story!!.size > 1) {
                viewState.showSort()
            } else {
                viewState.hideSort()
            }

            refreshAction()

        },{
            viewState.showError(errorNet)
            viewState.hideProgress()
        }, {
            viewState.hideProgress()
        })
    }

    /**
     * refreshStory's default argument reads cachedSortType, so it must be stored before the call.
     */
    fun sortAs(type: ProductStoryDTO.SortType) {
        cachedSortType = type
        refreshStory()
    }

    /**
     * state is read when a load result arrives, so a change here takes effect on the next
     * completed load.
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

    fun cacheId(focusedId: Long) {
        id = focusedId
    }

    fun cacheName(name: String) {
        this.name = name
    }

    fun cachedShopProfileId(shopProfileId: Long) {
        this.shopProfileId = shopProfileId
    }

    fun cacheWritable(value: Boolean) {
        isWritable = value
    }

    fun clickedToBack() {
        viewState.goToBack()
    }

    /**
     * A user counts as logged in when the focused user's token is non-null. The authorization
     * codes differ by action: 1 for writing a review, 2 for answering, 3 for like or dislike, and
     * 4 for complaints.
     */
    fun clickedAction() {
        if (UsersManager.getInstance().focusedUser.userToken != null) {
            if (profile != null) {
                viewState.goToReviewCreation(profile!!)
            }
            else {
                // With no profile, one is built from the cached shopProfileId and name.
                viewState.goToReviewCreation(ShopProfile(shopProfileId, name))
            }
        }
        else {
            viewState.goToAuthorization(1)
        }
    }

    fun clickedSort() {
        viewState.showSortingVariantDialog(cachedSortType)
    }

    fun clickedRemoveComment(id: Long) {
        removeRecord(false, id)
    }

    fun clickedRemoveReview(id: Long) {
        removeRecord(true, id)
    }

    fun clickedMyReviews() {
        viewState.goToOwnStoryAsReview()
    }

    fun clickedMyComments() {
        viewState.goToOwnStoryAsComment()
    }

    /**
     * Needs a loaded story. The view moves only when openRecordByImageAt finds a record (>= 0),
     * using the profile's rating when present and the story's score otherwise.
     */
    fun needToItemFocusAt(path: String) {
        if (story!!.openRecordByImageAt(path) >= 0) {
            if(profile != null) {
                viewState.moveToItemAt(path, profile!!.rating, story!!, name)
            }
            else if(story != null) {
                viewState.moveToItemAt(path, story!!.score, story!!, name)
            }
        }
    }

    /**
     * The first callback is empty. Only the third callback confirms removal: it hides progress,
     * shows a message specific to a review or a comment, and reloads the story.
     */
    private fun removeRecord(isReview: Boolean, id: Long) {
        viewState.showProgress()

        ucRemoveShopRecord.dispose()
        ucRemoveShopRecord.refresh()
        ucRemoveShopRecord.set(RequestRemoveRecord(id, isReview))
        ucRemoveShopRecord.execute({
        }, {
            viewState.hideProgress()
            viewState.showError(errorNet)
        }, {
            viewState.hideProgress()
            if(isReview) {
                viewState.showMessageReviewRemoving()
            }
            else {
                viewState.showMessageCommentRemoving()
            }
            refreshStory()
        })
    }

    /**
     * No progress is shown. On success the flag is set before the reload so the focused view is
     * not scrolled back to the cached id.
     */
    private fun tryLike(isReview: Boolean, id: Long) {
        ucLike.dispose()
        ucLike.refresh()
        ucLike.set(RequestLike(isReview, id))
        ucLike.execute({
            isLikeOrDislikeActivated = true
            refreshStory()
        }, {
            viewState.showError(errorNet)
        })
    }

    /**
     * Mirrors tryLike with the dislike use case and the same flag and reload.
     */
    private fun tryDislike(isReview: Boolean, id: Long) {
        ucDislike.dispose()
        ucDislike.refresh()
        ucDislike.set(RequestDislike(isReview, id))
        ucDislike.execute({
            isLikeOrDislikeActivated = true
            refreshStory()
        }, {
            viewState.showError(errorNet)
        })
    }

    /**
     * Any live subscription is disposed first, so repeated attaches do not stack duplicate
     * handlers on the stream.
     */
    private fun subscribe() {
        if(bridge != null && !bridge!!.isDisposed) {
            bridge!!.dispose()
        }
        bridge = StoryBridge.stream().subscribe {
            when(it){
                is SERatingCardName -> {
                    viewState.goToCard()
                }

                is SEDeleteOnComment -> {
                    viewState.showDeleteCommentDialog(it.id, it.reviewId)
                }

                is SEOwnLikeOnComment -> {
                    if (UsersManager.getInstance().focusedUser.userToken != null) {
                        tryLike(false, it.id)
                    }
                    else {
                        viewState.goToAuthorization(3)
                    }
                }

                is SEMessagesOnComment -> {
                    // A null lookup shows errorNotFound. Otherwise isOpen false collapses the
                    // comment and isOpen true expands it, and the story's result for that change
                    // goes to the view.
                    val comment = story!!.getCommentAt(it.id, it.reviewId)
                    if (comment == null) {
                        viewState.showError(errorNotFound)
                    }
                    else {
                        if (!it.isOpen) {
                            viewState.minimize(comment, story!!.minimize(comment))
                        }
                        else {
                            viewState.maximize(comment, story!!.maximize(comment))
                        }
                    }
                }

                is SEOwnDislikeOnComment -> {
                    if (UsersManager.getInstance().focusedUser.userToken != null) {
                        tryDislike(false, it.id)
                    }
                    else {
                        viewState.goToAuthorization(3)
                    }
                }

                is SEAnswerOnComment -> {
                    if (UsersManager.getInstance().focusedUser.userToken != null) {
                        viewState.goToCommentCreation(it.id, it.name, it.reviewId)
                    }
                    else {
                        viewState.goToAuthorization(2)
                    }
                }

                is SEWarningOnComment -> {
                    if (UsersManager.getInstance().focusedUser.userToken != null) {
                        viewState.goToComplaintCommentCreation(it.id)
                    } else {
                        viewState.goToAuthorization(4)
                    }
                }

                is SEDeleteOnReview -> {
                    viewState.showDeleteReviewDialog(it.id)
                }

                is SEOwnLikeOnReview -> {
                    if (UsersManager.getInstance().focusedUser.userToken != null) {
                        tryLike(true, it.id)
                    }
                    else {
                        viewState.goToAuthorization(3)
                    }
                }

                is SEMessagesOnReview -> {
                    val review = story!!.getReviewAt(it.id)
                    if (review == null) {
                        viewState.showError(errorNotFound)
                    }
                    else {
                        if (!it.isOpen) {
                            viewState.minimize(review, story!!.minimize(review))
                        }
                        else {
                            viewState.maximize(review, story!!.maximize(review))
                        }
                    }
                }

                is SEOwnDislikeOnReview -> {
                    if (UsersManager.getInstance().focusedUser.userToken != null) {
                        tryDislike(true, it.id)
                    }
                    else {
                        viewState.goToAuthorization(3)
                    }
                }

                is SEAnswerOnReview -> {
                    if (UsersManager.getInstance().focusedUser.userToken != null) {
                        // A reply to a review passes 0 as the review id, while replies to comments
                        // pass the parent review's id.
                        viewState.goToCommentCreation(it.id, it.name, 0)
                    }
                    else {
                        viewState.goToAuthorization(2)
                    }
                }

                is SEWarningOnReview -> {
                    if (UsersManager.getInstance().focusedUser.userToken != null) {
                        viewState.goToComplaintReviewCreation(it.id)
                    } else {
                        viewState.goToAuthorization(4)
                    }
                }

                is SEComplaintInfo -> {
                    viewState.showMessage(messageComplaintSend)
                }

                is SEShowReviewGallery -> {
                    viewState.showReviewGallery(it.id, it.clickedId, it.photos)
                }

                is SEShowCommentGallery -> {
                    viewState.showCommentGallery(it.id, it.reviewId, it.clickedId, it.photos)
                }

                is SEShowGallery -> {
                    viewState.showGallery(it.path, it.photos)
                }

                is SEOwnNameClicked -> {
                    if(it.isComment) {
                        viewState.goToOwnStoryAsComment()
                    }
                    else {
                        viewState.goToOwnStoryAsReview()
                    }
                }

                is SELinkClicked -> {
                    viewState.goToBrowser(it.url)
                }

                is SEEditAsCommentClicked -> {
                    // An edit of a comment missing from the story is silently ignored. The text is
                    // passed through HtmlUtil.trim with false before it is handed to the editor.
                    val comment = story!!.getCommentAt(it.id, it.reviewId)
                    if(comment != null) {
                        viewState.goToEditComment(MyUpdatedCommentTransferable(
                                comment.id,
                                HtmlUtil.trim(comment.text, false),
                                comment.medias
                        ))
                    }
                }

                is SEEditAsReviewClicked -> {
                    val review = story!!.getReviewAt(it.id)
                    if(review != null) {
                        // The constructor takes media before text here, unlike the comment
                        // transferable; the three text fields go through HtmlUtil.trim the same
                        // way.
                        viewState.goToEditReview(MyUpdatedReviewTransferable(
                                review.id,
                                review.medias,
                                HtmlUtil.trim(review.text, false),
                                HtmlUtil.trim(review.advantages, false),
                                HtmlUtil.trim(review.shortcomings, false),
                                review.score,
                                review.productName
                        ))
                    }
                }

                is SEAuthCorrect -> {
                    // After login the tree and action are hidden and a forced reload is run, so
                    // the cached story is not redrawn before fresh data arrives.
                    viewState.hideTree()
                    viewState.hideAction()
                    viewState.visualizeToolbar()
                    refreshStory(isRefresh = true)
                    refreshAction()
                }
            }
        }
    }

    /**
     * Relies on subscribe having set bridge, which attachView always does before any detach.
     */
    private fun unsubscribe() {
        if(!bridge!!.isDisposed) {
            bridge!!.dispose()
        }
    }

    /**
     * Focus modes read by refreshStory: a focused review, a focused comment, or the plain list.
     */
    enum class State {
        AS_REVIEW_FOCUSED,
        AS_COMMENT_FOCUSED,
        AS_SIMPLE
    }
}
