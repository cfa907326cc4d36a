/*
 * Supplies the view state for ShopBonusesPresenter, returning a new ShopBonusesView$$State on each
 * getViewState call.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.shop

import dratalia.ru.auto3n.modules.app.mvp.presentation.view.shop.bonuses.`ShopBonusesView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `ShopBonusesPresenter$$ViewStateProvider`: ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `ShopBonusesView$$State`()

}
