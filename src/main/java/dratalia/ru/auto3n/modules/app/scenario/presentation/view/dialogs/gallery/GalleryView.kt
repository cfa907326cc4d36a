package dratalia.ru.auto3n.modules.app.scenario.presentation.view.dialogs.gallery

import dratalia.ru.auto3n.modules.app.views.buttons.g.ImageInfo
import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SingleStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * Gallery view
 */
@StateStrategyType(SingleStateStrategy::class)
interface GalleryView : MvpView {

    /**
     * The interface uses SingleStateStrategy, so each command clears the stored queue. Only the
     * latest command is replayed when a view attaches.
     */
    fun initializeViews()

    fun initializeListeners()

    fun updateCounter(current: Int, size: Int)

    fun updateGallery(images: List<ImageInfo>, main: ImageInfo)

    /**
     * An enable followed by a disable keeps only the disable for replay.
     */
    fun enableFollowing()

    fun disableFollowing()

    fun enablePrevious()

    fun disablePrevious()

    // Command to close gallery
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun doCancel()

    // Command to back after select fragment
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun doGoReview(path: String)

    // Command to following item
    fun doFollowing()

    // Command to previous item
    fun doPrevious()
}
