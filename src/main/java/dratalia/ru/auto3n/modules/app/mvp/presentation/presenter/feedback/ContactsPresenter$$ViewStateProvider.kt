package dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.feedback

import dratalia.ru.auto3n.modules.app.mvp.presentation.view.feedback.`ContactsView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Supplies Moxy with the ContactsView state used by this presenter's viewState.
 */
class `ContactsPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `ContactsView$$State`()

}
