/*
 * Presents the user's own product and shop reviews and comments, and reacts to their clicks. On
 * attach it subscribes to the OwnStoryBridge event stream, sets up the view, and loads the story,
 * forwarding its reviews and comments to StoryBridge. Each event becomes a navigation, a dialog,
 * an edit screen, or a lookup of a comment's parent review through an interactor. Deletions run
 * through iRemove, may notify the reviews page through ReviewsBus using the shared oem and brand
 * fields, and then reload the story. cacheVariant has to be called before attachView for the
 * comments tab to be selected.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.presenter.fragments

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import dratalia.ru.auto3n.modules.app.models.data.dto.OEMItem
import dratalia.ru.auto3n.modules.app.models.data.pojo.Product
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.shop.GetShopReviewByIdCase
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.shop.ShopStoryAsCommentFocusedDataset
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.shop.ShopStoryAsReviewFocusedDataset
import dratalia.ru.auto3n.modules.app.scenario.domain.dtos.RemoveRecordDTO
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.ReviewEntity
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.StoryOwnEntity
import dratalia.ru.auto3n.modules.app.scenario.domain.interactors.Interactor
import dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.ownstory.OwnStoryBridge
import dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.ownstory.events.OSEAdminMessageOnCommentClicked
import dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.ownstory.events.OSEAdminMessageOnReviewClicked
import dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.ownstory.events.OSECommentNameClicked
import dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.ownstory.events.OSECommentsOnCommentClicked
import dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.ownstory.events.OSECommentsOnReviewClicked
import dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.ownstory.events.OSEDeleteOnCommentClicked
import dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.ownstory.events.OSEDeleteOnReviewClicked
import dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.ownstory.events.OSEEditOnCommentClicked
import dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.ownstory.events.OSEEditOnReviewClicked
import dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.ownstory.events.OSEImageOnCommentClicked
import dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.ownstory.events.OSEImageOnReviewClicked
import dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.ownstory.events.OSELinkClicked
import dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.ownstory.events.OSEReviewNameClicked
import dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.ownstory.events.OwnStoryEvent
import dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.story.StoryBridge
import dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.story.events.SENewOwnComments
import dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.story.events.SENewOwnReviews
import dratalia.ru.auto3n.modules.app.scenario.presentation.model.MyUpdatedCommentTransferable
import dratalia.ru.auto3n.modules.app.scenario.presentation.model.MyUpdatedReviewTransferable
import dratalia.ru.auto3n.modules.app.scenario.presentation.model.StoryAsPCommentTransferable
import dratalia.ru.auto3n.modules.app.scenario.presentation.model.StoryAsPReviewTransferable
import dratalia.ru.auto3n.modules.app.scenario.presentation.view.fragments.ownstory.OwnStoryView
import dratalia.ru.auto3n.modules.app.utils.HtmlUtil
import dratalia.ru.auto3n.modules.screens.presentation.base.bus.BusFactory
import dratalia.ru.auto3n.modules.screens.presentation.pages.reviews.bus.ReviewsBus
import dratalia.ru.auto3n.modules.screens.presentation.pages.reviews.bus.ReviewsRefreshEvent

import moxy.InjectViewState
import moxy.MvpPresenter

/**
 * errorNet is the only message shown for every interactor failure here; the deletion and "deleted"
 * notices are literal strings.
 */
@InjectViewState
class OwnStoryPresenter(private val errorNet: String,
                        private val messageRemoveAfterModerationAsReview: String,
                        private val messageRemoveAfterModerationAsComment: String,
                        iOwnStory: Interactor<StoryOwnEntity, Unit>,
                        iRemove: Interactor<Unit, RemoveRecordDTO>,
                        iProductReviewBy: Interactor<ReviewEntity, Long>,
                        private val iShopReviewBy: GetShopReviewByIdCase): MvpPresenter<OwnStoryView>() {

    /**
     * Set only by a successful refreshOwnStory; removeRecord and edit read it, so they need a load
     * to have finished first.
     */
    private lateinit var ownStory: StoryOwnEntity
    private val iOwnStory = iOwnStory
    private val iRemove = iRemove
    private val iProductReviewBy = iProductReviewBy

    fun clickedBack() {
        viewState.doBack()
    }

    //region Атрибуты для перехода на комментарии
    private var oem: String = ""
    /**
     * Set when a product comment's parent review opens and is not disabled, and when a review is
     * deleted. While either is empty, sendReviewsRefreshEvent sends nothing.
     */
    private var brand: String = ""
    //endregion

    private var variant: OwnStoryView.Variant = OwnStoryView.Variant.AS_REVIEW
    /**
     * Only read in attachView, so a value cached after attaching takes effect on the next attach.
     */
    fun cacheVariant(value: OwnStoryView.Variant) {
        variant = value
    }

    override fun attachView(view: OwnStoryView?) {
        super.attachView(view)
        subscribe()
        viewState.initializeViews()
        viewState.initializeListeners()
        refreshOwnStory()

        // Only AS_COMMENT switches tabs; the default AS_REVIEW leaves the view on its initial tab.
        when(variant) {
            OwnStoryView.Variant.AS_COMMENT -> viewState.showCommentsTab()
            else -> {}
        }
    }

    override fun detachView(view: OwnStoryView?) {
        super.detachView(view)
        unsubscribe()
    }

    /**
     * On success it replaces ownStory and pushes the new review and comment lists to StoryBridge.
     * On failure ownStory keeps its previous value and only the error is shown.
     */
    private fun refreshOwnStory() {
        // Every interactor call here follows the same order: dispose, refresh, then set a
        // parameter where needed, then execute.
        iOwnStory.dispose()
        iOwnStory.refresh()
        iOwnStory.execute({
            ownStory = it
            StoryBridge.send(SENewOwnReviews(ownStory.reviews))
            StoryBridge.send(SENewOwnComments(ownStory.comments))
        }, {

            viewState.showError(errorNet)
        })
    }

    /**
     * The bus is looked up in BusFactory by the ReviewsBus class's simple name and cast, so it
     * must be registered under that name.
     */
    private val reviewsBus: ReviewsBus = BusFactory.sender(ReviewsBus::class.simpleName!!) as ReviewsBus

    private fun sendReviewsRefreshEvent() {
        // Both values must be non-empty. For example, oem "A1" with brand "" sends nothing.
        if (oem.isNotEmpty() && brand.isNotEmpty()) reviewsBus.sendEvent(ReviewsRefreshEvent(oem, brand))
    }

    fun clickedDeleteComment(id: Long) {
        removeRecord(false, id)
    }

    fun clickedDeleteReview(id: Long) {
        removeRecord(true, id)
    }

    /**
     * Deleting a review and deleting a comment share this path and differ only in the flag passed
     * in RemoveRecordDTO.
     */
    private fun removeRecord(isReview: Boolean, id: Long) {
        viewState.showProgress()
        iRemove.dispose()
        iRemove.refresh()
        iRemove.set(RemoveRecordDTO(id, isReview))
        // The first callback is empty. The second handles a failure, and the third handles a
        // finished removal; both hide the progress shown above.
        iRemove.execute( {

        }, {
            viewState.hideProgress()
            viewState.showError(errorNet)
        }, {
            viewState.hideProgress()
            if (isReview) {
                // Only review deletion notifies the reviews page, using the deleted review's oem
                // and brand.
                val review = ownStory.reviews.firstOrNull { it.id == id }
                // If the id is not among the loaded reviews, both fields become empty and
                // sendReviewsRefreshEvent sends nothing.
                oem = review?.oem ?: ""
                brand = review?.brand ?: ""
                sendReviewsRefreshEvent()
                viewState.showMessage("Отзыв удалён")
            }
            else viewState.showMessage("Ответ удалён")
            // Reloading afterwards refreshes the local lists and pushes the updated ones to
            // StoryBridge.
            refreshOwnStory()
        })
    }

    private lateinit var bridge: Disposable
    private fun subscribe() {
        // Disposes any earlier subscription first, so a second attach without a detach does not
        // handle each event twice.
        if (::bridge.isInitialized) if (!bridge.isDisposed) bridge.dispose()

        val observable: Observable<OwnStoryEvent> = OwnStoryBridge.stream()
        bridge = observable.subscribe {
            // Events not matched below are ignored.
            when(it) {
                is OSECommentNameClicked -> {
                    // A disabled comment shows the deleted-reply error instead of looking up its
                    // parent review.
                    if (!it.isDisabled) {
                        when (it.type) {
                            // Comment clicks fetch the parent review by reviewId and pass the
                            // comment id along, so the opened screen can focus on that comment.
                            OwnStoryEvent.Type.PRODUCT_COMMENTS -> getProductReviewById(it.id, it.reviewId)
                            OwnStoryEvent.Type.SHOP_COMMENTS -> getShopReviewById(it.id, it.reviewId)
                            else -> {}
                        }
                    } else viewState.showError("Ответ удален")
                }

                is OSEReviewNameClicked -> {
                    if (!it.isDisabled) {
                        when (it.type) {
                            // Product review navigation is built directly from the event's fields.
                            // The shop case uses the event's nested review, with its Long id
                            // converted to Int.
                            OwnStoryEvent.Type.PRODUCT_REVIEW -> viewState.goToStoryAsReviewFocused(StoryAsPReviewTransferable(it.id,
                                    it.oem, it.productName, it.brand, OEMItem(it.oem, Product(it.productName, it.brand))))
                            OwnStoryEvent.Type.SHOP_REVIEW -> viewState.goToShopStoryAsReviewFocused(ShopStoryAsReviewFocusedDataset(it.review.shopProfileId, it.review.id.toInt(), it.review.productName))
                            else -> {}
                        }
                    } else viewState.showError("Отзыв удалён")
                }
                is OSEDeleteOnReviewClicked -> viewState.showDeleteReviewDialog(it.id)
                is OSEEditOnReviewClicked -> edit(true, it.id)
                is OSECommentsOnReviewClicked -> {
                    // Opening a review's comments goes to the same review-focused screens as
                    // clicking the review's name, but without the disabled check.
                    when (it.type) {
                        OwnStoryEvent.Type.PRODUCT_REVIEW -> viewState.goToStoryAsReviewFocused(StoryAsPReviewTransferable(it.id,
                                it.oem, it.productName, it.brand, OEMItem(it.oem, Product(it.productName, it.brand))))
                        OwnStoryEvent.Type.SHOP_REVIEW -> viewState.goToShopStoryAsReviewFocused(
                                ShopStoryAsReviewFocusedDataset(it.review.shopProfileId, it.review.id.toInt(), it.review.productName)
                        )
                        else -> {}
                    }
                }
                is OSECommentsOnCommentClicked -> {
                    when(it.type) {
                        OwnStoryEvent.Type.PRODUCT_COMMENTS -> getProductReviewById(it.id, it.reviewId)
                        OwnStoryEvent.Type.SHOP_COMMENTS -> getShopReviewById(it.id, it.reviewId)
                        else -> {}
                    }
                }
                is OSEDeleteOnCommentClicked -> viewState.showDeleteCommentDialog(it.id)
                is OSEEditOnCommentClicked -> edit(false, it.id)
                is OSEImageOnReviewClicked -> viewState.showGallery(it.id, it.tag, it.images)
                is OSEImageOnCommentClicked -> viewState.showGallery(it.id, it.tag, it.images)
                is OSEAdminMessageOnReviewClicked -> viewState.showAdminMessage(it.id, it.message)
                is OSEAdminMessageOnCommentClicked -> viewState.showAdminMessage(it.id, it.message)
                is OSELinkClicked -> viewState.goToBrowser(it.url)
                else -> {}
            }
        }
    }

    private fun getArticleReviewById(id: Long, reviewId: Long) {

    }

    /**
     * A disabled parent review shows the deleted-review error instead of navigating. Progress is
     * hidden on success and on failure.
     */
    private fun getShopReviewById(id: Long, reviewId: Long) {
        viewState.showProgress()
        iShopReviewBy.dispose()
        iShopReviewBy.refresh()
        iShopReviewBy.set(reviewId)
        iShopReviewBy.execute({
            if (!it.isDisabled) {
                viewState.goToShopStoryAsCommentFocused(
                        ShopStoryAsCommentFocusedDataset(
                                it.shopProfileId,
                                id.toInt(), it.productName,
                        ))
            } else {
                viewState.showError("Отзыв удалён")
            }
            viewState.hideProgress()

        }, {
            viewState.hideProgress()
            viewState.showError(errorNet)
        })
    }

    /**
     * Same flow as the shop case. It also stores oem and brand.
     */
    private fun getProductReviewById(id: Long, reviewId: Long) {
        viewState.showProgress()
        iProductReviewBy.dispose()
        iProductReviewBy.refresh()
        iProductReviewBy.set(reviewId)
        iProductReviewBy.execute({
            if (!it.isDisabled) {
                oem = it.oem
                brand = it.brand
                viewState.goToStoryAsCommentFocused(StoryAsPCommentTransferable(id,
                        oem, it.productName, it.brand, OEMItem(oem, Product(it.productName, it.brand))))
            } else {
                viewState.showError("Отзыв удалён")
            }
            viewState.hideProgress()

        }, {
            viewState.hideProgress()
            viewState.showError(errorNet)
        })
    }

    /**
     * Finds the record by a linear scan of the loaded story. If no id matches, nothing happens.
     * Review text, advantages and shortcomings, and comment text, pass through HtmlUtil.trim
     * before reaching the edit screen.
     */
    private fun edit(isReview: Boolean, id: Long) {
        if (isReview) {
            ownStory.reviews.forEach { review ->
                if (review.id == id) {
                    viewState.goToEditReview(MyUpdatedReviewTransferable(review.id, review.medias,
                            HtmlUtil.trim(review.text, false), HtmlUtil.trim(review.advantages, false),
                            HtmlUtil.trim(review.shortcomings, false), review.score,
                            review.productName))
                }
            }
        } else {
            ownStory.comments.forEach { comment ->
                if (comment.id == id) {
                    viewState.goToEditComment(MyUpdatedCommentTransferable(comment.id,
                        HtmlUtil.trim(comment.text, false), comment.medias))
                }
            }
        }
    }

    /**
     * Relies on subscribe having set bridge, which attachView does before any detach.
     */
    private fun unsubscribe() {
        if (!bridge.isDisposed) bridge.dispose()
    }
}
