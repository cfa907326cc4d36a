/*
 * Supplies Moxy with a new StoryView$$State as the view state that StoryPresenter's viewState
 * calls go through.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.presenter.fragments

import dratalia.ru.auto3n.modules.app.scenario.presentation.view.fragments.story.`StoryView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `StoryPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `StoryView$$State`()
}
