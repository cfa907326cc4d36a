/*
 * Declares the operations a story presenter can ask of its screen, and gives each one a Moxy state
 * strategy that decides whether the call is remembered for replay. Calls without their own
 * annotation inherit the interface-wide single-state rule, so each one replaces whatever was
 * remembered before it. Messages, dialogs, galleries and navigation are one-shot: they are kept
 * only until delivered once. The authorization jump is dropped when no view is attached. The
 * paired view state implements every method here, so a changed signature needs both a new override
 * and a new command class there.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.view.fragments.story

import dratalia.ru.auto3n.modules.app.scenario.domain.dtos.ProductStoryDTO
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.CommentEntity
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.RecordEntity
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.StoryEntity
import dratalia.ru.auto3n.modules.app.scenario.presentation.model.MyUpdatedCommentTransferable
import dratalia.ru.auto3n.modules.app.scenario.presentation.model.MyUpdatedReviewTransferable
import dratalia.ru.auto3n.modules.app.views.buttons.g.ImageInfo
import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SingleStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * This is the default for every method below that has no annotation of its own. Moxy clears the
 * remembered queue and keeps only the latest such call, so after showProgress and then hideTree,
 * only hideTree is replayed to a newly attached view.
 */
@StateStrategyType(SingleStateStrategy::class)
interface StoryView:MvpView
{
    fun showProgress()
    fun hideProgress()
    fun initializeViews()
    fun initializeListeners()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessageReviewRemoving()
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessageCommentRemoving()
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(message: String)
    // Unlike showMessage, this has no one-shot annotation, so an error stays queued and is shown
    // again to a reattaching view until another single-state call replaces it.
    fun showError(message: String)

    fun showTree()
    fun hideTree()
    fun showSubtitle(name: String)
    fun hideSubtitle()
    fun showSort()
    fun hideSort()
    fun showAction()
    fun hideAction()
    fun update(rating: Float, story: StoryEntity, cardName: String)
    fun updateAsReview(rating: Float, story: StoryEntity, focusedId: Long, cardName: String)
    fun updateAsComment(rating: Float, story: StoryEntity, focusedId: Long, cardName: String)
    fun moveToReviewAt(index: Int)
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun moveToItemAt(path: String, rating: Float, story: StoryEntity, cardName: String)
    fun maximize(record: RecordEntity, comments: List<CommentEntity>)
    fun minimize(record: RecordEntity, size: Int)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showDeleteCommentDialog(id: Long, reviewId: Long)
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showDeleteReviewDialog(id: Long)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showReviewGallery(id: Long, path:String, photos: List<ImageInfo>)
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showCommentGallery(id: Long, reviewId: Long, path:String, photos: List<ImageInfo>)
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showGallery(path:String, photos: List<ImageInfo>)
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showSortingVariantDialog(type: ProductStoryDTO.SortType)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goToReviewCreation(oem: String, name: String, brand: String, productId: Long, detailId: Long)
    // Callers may omit reviewId, and the view state's override then inherits this 0 and stores it
    // unchanged.
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goToCommentCreation(id: Long, name: String, reviewId: Long = 0)
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goToComplaintReviewCreation(id: Long)
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goToComplaintCommentCreation(id: Long)
    // The skip strategy never queues the call, so it reaches only views attached at that moment.
    @StateStrategyType(SkipStrategy::class)
    fun goToAuthorization(type: Int)
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goToOwnStoryAsReview()
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goToCard()
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goToOwnStoryAsComment()
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goToBrowser(url: String)
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goToEditReview(transferable: MyUpdatedReviewTransferable)
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goToEditComment(transferable: MyUpdatedCommentTransferable)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun doBack()
}
