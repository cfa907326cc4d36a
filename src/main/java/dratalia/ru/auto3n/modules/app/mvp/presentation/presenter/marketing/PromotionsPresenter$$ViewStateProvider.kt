/*
 * Supplies Moxy with a new PromotionsView$$State each time a view state is requested for
 * PromotionsPresenter.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.marketing

import dratalia.ru.auto3n.modules.app.mvp.presentation.view.marketing.`PromotionsView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `PromotionsPresenter$$ViewStateProvider` : ViewStateProvider() {

    /**
     * Each call builds a separate state object rather than sharing one.
     */
    override fun getViewState(): MvpViewState<out MvpView> = `PromotionsView$$State`()

}
