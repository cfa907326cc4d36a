/*
 * Gives Moxy a new VinCardView$$State instance on every getViewState call for VinCardPresenter.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.vin

import dratalia.ru.auto3n.modules.app.mvp.presentation.view.vin.vincard.`VinCardView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `VinCardPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView>? {
        return `VinCardView$$State`()
    }
}
