/*
 * Lists the commands ShopBonusesPresenter can send to the bonuses screen. Under the
 * interface-level strategy, a view that attaches later gets only the latest call of each method.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.shop.bonuses

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface ShopBonusesView : MvpView {

    fun hideProgress()

    fun showProgress()

    fun hideErrorSW()

    fun showErrorSW()

    fun hideContainer()

    fun showContainer()

    /**
     * One-shot strategy: navigation runs once and is not replayed when the view is recreated.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goToBack()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goToRules()

    fun hideBonusesByRegistration()

    fun visualizeBonusesByRegistration(scores: Int)

    fun hideDiscountBySelfOrdering()

    fun visualizeDiscountBySelfOrdering(percent: Double)

    fun hidePercentByItems()

    fun visualizePercentByItems(pairs: List<Pair<Double, String>>)
}
