package dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.vin

import dratalia.ru.auto3n.modules.app.mvp.presentation.view.vin.vinchat.`VinChatView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Supplies Moxy with the VinChatView state used by this presenter's viewState.
 */
class `VinChatPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `VinChatView$$State`()

}
