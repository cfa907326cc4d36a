/*
 * Supplies Moxy with the view state for FilterVariantsPresenter, and builds a new
 * FilterVariantsView$$State on each getViewState call.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.filters.child;

import dratalia.ru.auto3n.modules.screens.presentation.pages.filters.child.ui.FilterVariantsView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class FilterVariantsPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new FilterVariantsView$$State();
    }
}
