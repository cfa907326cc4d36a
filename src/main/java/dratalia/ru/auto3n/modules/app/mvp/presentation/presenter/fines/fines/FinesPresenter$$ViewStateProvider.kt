/*
 * Supplies Moxy with a new `FinesView$$State` as the view state of the fines presenter, which
 * buffers the commands it sends to the view.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.fines.fines

import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.fines.`FinesView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `FinesPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `FinesView$$State`()
}
