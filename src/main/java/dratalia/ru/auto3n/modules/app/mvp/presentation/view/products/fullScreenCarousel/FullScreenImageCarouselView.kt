/*
 * Declares the commands a full-screen image carousel screen accepts, with SingleStateStrategy by
 * default, so each such call clears everything queued for replay.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.products.fullScreenCarousel

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SingleStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = SingleStateStrategy::class)
interface FullScreenImageCarouselView : MvpView {

    @StateStrategyType(value = AddToEndStrategy::class)
    fun update(images: Array<String>)

    fun initToolbar(title: String ="")

    /**
     * Queued only until a view has run it once, so back navigation is not repeated when a view
     * reattaches.
     */
    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun goToBack()

}
