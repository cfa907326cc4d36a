/*
 * Supplies Moxy with a new MyComplaintView$$State whenever a view state for MyComplaintPresenter
 * is requested.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.presenter.fragments

import dratalia.ru.auto3n.modules.app.scenario.presentation.view.fragments.mycomplaint.`MyComplaintView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `MyComplaintPresenter$$ViewStateProvider`() : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `MyComplaintView$$State`()
    }
}
