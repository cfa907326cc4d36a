/*
 * Lists the commands the presenter can send to the promotions screen. By default only the latest
 * command of each kind is kept and replayed to a reattached view. The three navigation methods run
 * once, so a recreated view does not repeat a navigation.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.marketing

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.marketing.EMarketingActionDetail

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface PromotionsView : MvpView {
	
	
	fun showProgress()
	fun hideProgress()
	
	fun showNoPromotions()
	
	fun initToolbar()
	
	@StateStrategyType(OneExecutionStateStrategy::class)
	fun goToBack()
	
	@StateStrategyType(OneExecutionStateStrategy::class)
	fun goToPromotion(promotion: EMarketingActionDetail)
	
	@StateStrategyType(OneExecutionStateStrategy::class)
	fun goToProductsCatalog()
	
	fun update(promotions: List<EMarketingActionDetail>)
}
