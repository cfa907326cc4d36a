/*
 * Declares the calls a presenter makes on a screen of reviews and comments: progress and error
 * display, visibility toggles, refreshing story data, expanding or collapsing records, delete
 * dialogs, galleries and navigation. Each method's @StateStrategyType tells Moxy how the call is
 * kept for views that attach later. Calls that set screen state use AddToEndSingleStrategy,
 * one-time messages, dialogs, galleries and navigation use OneExecutionStateStrategy, and
 * goToAuthorization uses SkipStrategy. ShopReviewsView$$State implements every method and names
 * the same strategy for each.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.shop.reviews.main

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.shop.EShopProfile
import dratalia.ru.auto3n.modules.app.scenario.domain.dtos.ProductStoryDTO
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.CommentEntity
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.RecordEntity
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.StoryEntity
import dratalia.ru.auto3n.modules.app.scenario.presentation.model.MyUpdatedCommentTransferable
import dratalia.ru.auto3n.modules.app.scenario.presentation.model.MyUpdatedReviewTransferable
import dratalia.ru.auto3n.modules.app.views.buttons.g.ImageInfo
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * The interface-level strategy is the default for any method without its own annotation, and every
 * method here also names its strategy explicitly.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface ShopReviewsView : MvpView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showError(message: String)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun hideProgress()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showProgress()

    /**
     * The messages are one-shot so that a recreated view does not show them again.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessageReviewRemoving()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessageCommentRemoving()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(message: String)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun hideTree()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showTree()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun hideSort()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showSort()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun hideAction()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showAction()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun visualizeToolbar()

    /**
     * The three update methods are kept independently, and a reattached view receives the latest
     * call of each.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun update(
        rating: Float,
        story: StoryEntity,
        cardName: String
    )

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun updateAsReview(
        rating: Float,
        story: StoryEntity,
        focusedId: Long,
        cardName: String
    )

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun updateAsComment(
        rating: Float,
        story: StoryEntity,
        focusedId: Long,
        cardName: String
    )

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun moveToReviewAt(index: Int)

    /**
     * minimize and maximize are stored separately, so a reattached view can receive both, in the
     * order they were last called.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun minimize(record: RecordEntity, size: Int)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun maximize(record: RecordEntity, comments: List<CommentEntity>)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goToCard()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goToBack()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goToReviewCreation(
        profile: EShopProfile
    )

    /**
     * Callers may omit reviewId, and it then arrives as 0.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goToCommentCreation(id: Long, name: String, reviewId: Long = 0)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goToComplaintReviewCreation(id: Long)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goToComplaintCommentCreation(id: Long)

    /**
     * With SkipStrategy, only views attached at call time receive this call; it is never queued or
     * replayed.
     */
    @StateStrategyType(SkipStrategy::class)
    fun goToAuthorization(type: Int)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goToOwnStoryAsReview()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goToOwnStoryAsComment()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goToBrowser(url: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goToEditReview(transferable: MyUpdatedReviewTransferable)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goToEditComment(transferable: MyUpdatedCommentTransferable)

    /**
     * moveToItemAt is one-shot while moveToReviewAt is retained, so only the position from
     * moveToReviewAt is passed to a recreated view.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun moveToItemAt(path: String, rating: Float, story: StoryEntity, cardName: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showDeleteCommentDialog(id: Long, reviewId: Long)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showDeleteReviewDialog(id: Long)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showReviewGallery(id: Long, path: String, photos: List<ImageInfo>)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showCommentGallery(id: Long, reviewId: Long, path: String, photos: List<ImageInfo>)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showGallery(path: String, photos: List<ImageInfo>)

    /**
     * Like the other dialogs, this call is delivered once and then dropped from the queue.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showSortingVariantDialog(type: ProductStoryDTO.SortType)
}
