/*
 * Hands Moxy a new CatalogsView$$State each time it asks for a view state for
 * SimpleCategoryCatalogsPresenter.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.breadcrumbs

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `SimpleCategoryCatalogsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> =
        `CatalogsView$$State`()
}
