/*
 * Supplies Moxy with the view state for CabinetPresenter. Each getViewState call returns a new
 * CabinetView$$State, which relays commands to the views attached to it.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.cabinet

import dratalia.ru.auto3n.modules.app.mvp.presentation.view.cabinet.`CabinetView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `CabinetPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> =
        `CabinetView$$State`()

}
