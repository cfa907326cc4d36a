/*
 * Stands between the presenter and the attached PromotionsView instances. Each call is wrapped in
 * a command, recorded by its strategy, applied to every attached view, and then reported as
 * applied. With no view attached, the command stays recorded, and Moxy applies it when a view
 * attaches. Command names and strategies follow the annotations on PromotionsView.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.marketing

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.marketing.EMarketingActionDetail

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `PromotionsView$$State` : MvpViewState<PromotionsView>(), PromotionsView {
	
	
	override fun showProgress() {
		val command = ShowProgressCommand()
		
		// The command is recorded first, so it survives even when no view is attached.
		viewCommands.beforeApply(command)
		
		// With no view attached, this returns before afterApply, and the recorded command waits
		// for the next attach.
		if (hasNotView()) return
		
		views.forEach { it.showProgress() }
		
		// afterApply lets the strategy decide whether to keep the command. For AddToEndSingle it
		// stays queued for replay.
		viewCommands.afterApply(command)
	}
	
	inner class ShowProgressCommand : ViewCommand<PromotionsView>("showProgress", AddToEndSingleStrategy::class.java) {
		override fun apply(view: PromotionsView) {
			view.showProgress()
		}
	}
	
	override fun hideProgress() {
		val command = HideProgressCommand()
		
		viewCommands.beforeApply(command)
		
		if (hasNotView()) return
		
		views.forEach { it.hideProgress() }
		
		viewCommands.afterApply(command)
	}
	
	/**
	 * A later command of the same kind replaces an earlier one. For example, the calls show, hide,
	 * show leave the queue as [hide, show], so a reattached view ends with progress visible.
	 */
	inner class HideProgressCommand : ViewCommand<PromotionsView>("hideProgress", AddToEndSingleStrategy::class.java) {
		override fun apply(view: PromotionsView) {
			view.hideProgress()
		}
	}
	
	override fun showNoPromotions() {
		val command = ShowNoPromotionsCommand()
		
		viewCommands.beforeApply(command)
		
		if (hasNotView()) return
		
		views.forEach { it.showNoPromotions() }
		
		viewCommands.afterApply(command)
	}
	
	inner class ShowNoPromotionsCommand : ViewCommand<PromotionsView>("showNoPromotions", AddToEndSingleStrategy::class.java) {
		override fun apply(view: PromotionsView) {
			view.showNoPromotions()
		}
	}
	
	override fun initToolbar() {
		val command = InitToolbarCommand()
		
		viewCommands.beforeApply(command)
		
		if (hasNotView()) return
		
		views.forEach { it.initToolbar() }
		
		viewCommands.afterApply(command)
	}
	
	inner class InitToolbarCommand : ViewCommand<PromotionsView>("initToolbar", AddToEndSingleStrategy::class.java) {
		override fun apply(view: PromotionsView) {
			view.initToolbar()
		}
	}
	
	override fun goToBack() {
		val command = GoToBackCommand()
		
		viewCommands.beforeApply(command)
		
		if (hasNotView()) return
		
		views.forEach { it.goToBack() }
		
		viewCommands.afterApply(command)
	}
	
	/**
	 * Once a view has applied this command, afterApply removes it, so a recreated view does not
	 * navigate back again.
	 */
	inner class GoToBackCommand : ViewCommand<PromotionsView>("goToBack", OneExecutionStateStrategy::class.java) {
		override fun apply(view: PromotionsView) {
			view.goToBack()
		}
	}
	
	override fun goToPromotion(detail: EMarketingActionDetail) {
		val command = GoToPromotionCommand(detail)
		
		viewCommands.beforeApply(command)
		
		if (hasNotView()) return
		
		views.forEach { it.goToPromotion(detail) }
		
		viewCommands.afterApply(command)
	}
	
	/**
	 * Holds the promotion so that a command queued while no view is attached can still pass it on
	 * when applied.
	 */
	inner class GoToPromotionCommand(val promotion: EMarketingActionDetail) : ViewCommand<PromotionsView>("goToPromotion", OneExecutionStateStrategy::class.java) {
		override fun apply(view: PromotionsView) {
			view.goToPromotion(promotion)
		}
	}
	
	override fun goToProductsCatalog() {
		val command = GoToProductsCatalogCommand()
		
		viewCommands.beforeApply(command)
		
		if (hasNotView()) return
		
		views.forEach { it.goToProductsCatalog() }
		
		viewCommands.afterApply(command)
	}
	
	inner class GoToProductsCatalogCommand : ViewCommand<PromotionsView>("goToProductsCatalog", OneExecutionStateStrategy::class.java) {
		override fun apply(view: PromotionsView) {
			view.goToProductsCatalog()
		}
	}
	
	override fun update(list: List<EMarketingActionDetail>) {
		val command = UpdateCommand(list)
		
		viewCommands.beforeApply(command)
		
		if (hasNotView()) return
		
		views.forEach { it.update(list) }
		
		viewCommands.afterApply(command)
	}
	
	/**
	 * Only the newest list is kept for replay, so a reattached view gets the latest data rather
	 * than every earlier update.
	 */
	inner class UpdateCommand(val promotions: List<EMarketingActionDetail>) : ViewCommand<PromotionsView>("update", AddToEndSingleStrategy::class.java) {
		override fun apply(view: PromotionsView) {
			view.update(promotions)
		}
	}
}
