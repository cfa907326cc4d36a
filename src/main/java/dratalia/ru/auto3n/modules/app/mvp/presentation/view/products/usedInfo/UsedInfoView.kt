/*
 * Lists the commands the UsedInfo screen accepts: toggling page and add-to-cart progress,
 * reporting the cart result, showing content, setting the toolbar, going back and opening a photo.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.products.usedInfo

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SingleStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = SingleStateStrategy::class)
interface UsedInfoView : MvpView {

    fun hideProgress()

    fun showProgress()

    fun hideAddToCartProgress()

    fun showAddToCartProgress()

    fun showAddToCartError()

    fun addToCartComplete()

    fun showContent(show: Boolean)

    fun initToolbar(title: String = "")

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun goToBack()

    /**
     * Like goToBack, this is delivered once rather than replayed on reattach, with the chosen
     * index.
     */
    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun clickPhoto(index: Int)

    @StateStrategyType(value = AddToEndStrategy::class)
    fun update()

}
