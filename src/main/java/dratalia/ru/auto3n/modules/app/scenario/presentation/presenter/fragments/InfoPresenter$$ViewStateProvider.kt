/*
 * Gives Moxy a new InfoView state object, which records the presenter's view commands and replays
 * them to attached views.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.presenter.fragments

import dratalia.ru.auto3n.modules.app.scenario.presentation.view.fragments.info.`InfoView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `InfoPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `InfoView$$State`()
    }
}
