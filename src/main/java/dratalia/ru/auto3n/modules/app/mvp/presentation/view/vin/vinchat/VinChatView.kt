/*
 * Declares the chat screen calls a presenter can make, and through its annotations how each call
 * is kept for replay. By default only the latest call of each method is kept, at the end of the
 * queue. The two navigation calls run once and are then dropped.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.vin.vinchat

import dratalia.ru.auto3n.modules.app.mvp.data.repo.pojo.vin.VinMessageImpl
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface VinChatView : MvpView {

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goToBack()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goToVote(id: Long, votes: Float, votesComment: String)

    fun showProgress()

    fun hideProgress()

    fun setVotes(votes: Float, votesComment: String, votesDate: String)

    fun setResolution(status: String, statusDate: String, description: String, canVote: Boolean)

    fun showWriter()

    fun hideWriter()

    fun update(last: String, list: List<VinMessageImpl>)

    fun activateSend()

    fun deactivateSend()

    fun clearComment()

}
