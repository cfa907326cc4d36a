/*
 * Supplies Moxy with the view state for FinesDocumentsPresenter. Each call returns a new
 * FinesDocumentsView$$State.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.fines.documents

import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.documents.`FinesDocumentsView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `FinesDocumentsPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> =
        `FinesDocumentsView$$State`()

}
