/*
 * Supplies the view state for UsedInfoPresenter, returning a new UsedInfoView$$State on each
 * getViewState call.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.products.used_info

import dratalia.ru.auto3n.modules.app.mvp.presentation.view.products.usedInfo.`UsedInfoView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `UsedInfoPresenter$$ViewStateProvider`: ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `UsedInfoView$$State`()

}
