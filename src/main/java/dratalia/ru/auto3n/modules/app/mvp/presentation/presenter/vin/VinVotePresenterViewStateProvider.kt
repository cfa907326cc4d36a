/*
 * Supplies Moxy with a new VinVoteView$$State as the view state behind VinVotePresenter's
 * viewState commands.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.vin

import dratalia.ru.auto3n.modules.app.mvp.presentation.view.vin.vinvote.`VinVoteView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `VinVotePresenter$$ViewStateProvider`: ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `VinVoteView$$State`()
}
