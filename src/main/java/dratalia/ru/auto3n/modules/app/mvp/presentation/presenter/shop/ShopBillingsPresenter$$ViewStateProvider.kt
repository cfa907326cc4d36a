/*
 * Supplies the view state for ShopBillingsPresenter, returning a new ShopBillingsView$$State on
 * each getViewState call.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.shop

import dratalia.ru.auto3n.modules.app.mvp.presentation.view.shop.billings.`ShopBillingsView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `ShopBillingsPresenter$$ViewStateProvider`: ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `ShopBillingsView$$State`()

}
