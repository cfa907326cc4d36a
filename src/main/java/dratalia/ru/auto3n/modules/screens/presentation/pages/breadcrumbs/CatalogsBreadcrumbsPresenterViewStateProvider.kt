/*
 * Gives Moxy a new CatalogsView$$State each time it asks for the view state of
 * CatalogsBreadcrumbsPresenter.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.breadcrumbs

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `CatalogsBreadcrumbsPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView>? {
        return `CatalogsView$$State`()
    }
}
