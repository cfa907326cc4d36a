/*
 * Gives ShopPresenter a fresh ShopView$$State for each getViewState call, and the presenter's
 * viewState commands pass through that object.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.shop

import dratalia.ru.auto3n.modules.app.mvp.presentation.view.shop.main.`ShopView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy resolves this provider by its generated name
open class `ShopPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `ShopView$$State`()
    }
}
