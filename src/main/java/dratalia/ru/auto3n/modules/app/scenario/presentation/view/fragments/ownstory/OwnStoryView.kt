/*
 * Declares the operations a presenter can run on its own-story screen, and the Moxy strategy each
 * one uses when the matching view state stores and replays calls. Methods without an annotation
 * take the interface-level strategy, and annotated methods override it.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.view.fragments.ownstory

import dratalia.ru.auto3n.modules.app.mvp.presentation.view.shop.ShopStoryAsCommentFocusedDataset
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.shop.ShopStoryAsReviewFocusedDataset
import dratalia.ru.auto3n.modules.app.scenario.presentation.model.MyUpdatedCommentTransferable
import dratalia.ru.auto3n.modules.app.scenario.presentation.model.MyUpdatedReviewTransferable
import dratalia.ru.auto3n.modules.app.scenario.presentation.model.StoryAsPCommentTransferable
import dratalia.ru.auto3n.modules.app.scenario.presentation.model.StoryAsPReviewTransferable
import dratalia.ru.auto3n.modules.app.views.buttons.g.ImageInfo

import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SingleStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * This default covers the progress, initialization and comments-tab methods, so each of those
 * calls empties the stored queue before it is recorded.
 */
@StateStrategyType(SingleStateStrategy::class)
interface OwnStoryView : MvpView {

    /**
     * Holds only AS_REVIEW and AS_COMMENT, and no method in this interface takes it as a
     * parameter.
     */
    enum class Variant {
        AS_REVIEW,
        AS_COMMENT
    }

    fun showProgress()

    fun hideProgress()

    fun initializeViews()

    fun initializeListeners()

    fun showCommentsTab()

    /**
     * Errors, messages, dialogs and navigation are one-shot: they stay queued until one view
     * receives them and are then dropped, so they do not repeat after a view is recreated.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showError(error: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(message: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showDeleteReviewDialog(id: Long)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showDeleteCommentDialog(id: Long)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showAdminMessage(id: Long, message: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showGallery(id: Long, path: String, images: List<ImageInfo>)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goToEditReview(transferable: MyUpdatedReviewTransferable)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goToEditComment(transferable: MyUpdatedCommentTransferable)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goToBrowser(url: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goToStoryAsReviewFocused(transferable: StoryAsPReviewTransferable)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goToStoryAsCommentFocused(transferable: StoryAsPCommentTransferable)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goToShopStoryAsReviewFocused(dataset: ShopStoryAsReviewFocusedDataset)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goToShopStoryAsCommentFocused(dataset: ShopStoryAsCommentFocusedDataset)

    /**
     * Going back is also one-shot, so a recreated view does not navigate back a second time.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun doBack()

}
