/*
 * Gives Moxy a fresh MyReviewView$$State to act as the view state of MyReviewPresenter.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.presenter.fragments

import dratalia.ru.auto3n.modules.app.scenario.presentation.view.fragments.myreview.`MyReviewView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `MyReviewPresenter$$ViewStateProvider`() : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `MyReviewView$$State`()
    }
}
