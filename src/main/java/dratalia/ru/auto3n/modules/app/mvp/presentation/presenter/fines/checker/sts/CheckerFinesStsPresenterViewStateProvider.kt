/*
 * Supplies Moxy with a new CheckFinesStsView$$State for this presenter, so that view commands pass
 * through that state object.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.fines.checker.sts

import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.checker.sts.`CheckFinesStsView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `CheckerFinesStsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `CheckFinesStsView$$State`()
}
