/*
 * Lists the calls the presenter makes on the VIN requests screen. Unless a method says otherwise,
 * its calls use AddToEndSingleStrategy, so the latest call of each method is kept and replayed
 * when a view attaches again.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.vin.vinreq

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.vin.EVinRequest

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = AddToEndSingleStrategy::class)
interface VinRequestsView : MvpView {

  /**
   * Update view data
   */
  fun update(list: List<EVinRequest>)

  /**
   * Update item
   */
  fun updateItem(index: Int)

  /**
   * Gallery and navigation calls run once. If no view is attached, they wait and run on the next
   * attach and are then dropped, so a screen change is not repeated when the view is recreated.
   */
  @StateStrategyType(value = OneExecutionStateStrategy::class)
  fun showGallery(main: String, images: List<String>)

  @StateStrategyType(value = OneExecutionStateStrategy::class)
  fun goToBack()
  @StateStrategyType(value = OneExecutionStateStrategy::class)
  fun goToCreate()
  @StateStrategyType(value = OneExecutionStateStrategy::class)
  fun goToVote(id: Long)
  @StateStrategyType(value = OneExecutionStateStrategy::class)
  fun goToVoteFromLink(id: Long)
  @StateStrategyType(value = OneExecutionStateStrategy::class)
  fun goToComments(id: Long, votes: Float, votesComment: String, votesDate: String, canVote: Boolean, status: String, statusDate: String, description: String, canWrite: Boolean)
  @StateStrategyType(value = OneExecutionStateStrategy::class)
  fun goToVinCard()

  /**
   * Show error
   */
  fun showError(err: String)

  /**
   *  Show loading
   */
  fun showProgress()

  /**
   *  Hide loading
   */
  fun hideProgress()
}
