/*
 * Gives Moxy the view state FineInfoPresenter sends its commands to, creating a new
 * FineInfoView$$State on each getViewState call.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.fines.fine

import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.fine.`FineInfoView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy resolves this class by its name
class `FineInfoPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `FineInfoView$$State`()
    }
}
