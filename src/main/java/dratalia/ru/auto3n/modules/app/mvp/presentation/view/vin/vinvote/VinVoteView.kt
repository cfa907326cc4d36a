/*
 * Lists the commands VinVotePresenter sends to the vote screen; by default each one is kept by
 * Moxy and replayed when a view attaches.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.vin.vinvote

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = AddToEndSingleStrategy::class) interface VinVoteView : MvpView {

	fun showError(err: String)

	/**
	 * Navigation runs once and is not replayed to a view that attaches later.
	 */
	@StateStrategyType(value = OneExecutionStateStrategy::class) fun goToBack()

	fun activateSend()
	fun deactivateSend()

	fun showProgress()
	fun hideProgress()

	fun refreshRating(rating: Float)
	fun refreshComment(comment: String)

}
