/*
 * Supplies Moxy with the view state for CheckerFinesReceiptPresenter. Each call returns a new
 * CheckFinesView$$State, the view state shared by the checker views.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.fines.checker.receipt

import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.checker.`CheckFinesView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `CheckerFinesReceiptPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> =
        `CheckFinesView$$State`()

}
