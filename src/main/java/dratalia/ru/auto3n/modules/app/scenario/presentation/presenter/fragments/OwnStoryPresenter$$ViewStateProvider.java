/*
 * Supplies Moxy with the view state object for the own-story presenter, returning a new
 * OwnStoryView$$State each time it is asked.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.presenter.fragments;

import dratalia.ru.auto3n.modules.app.scenario.presentation.view.fragments.ownstory.OwnStoryView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class OwnStoryPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new OwnStoryView$$State();
    }
}
