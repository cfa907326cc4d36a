/*
 * Backs an info screen that only sets up its views and listeners, then closes when asked.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.presenter.fragments

import dratalia.ru.auto3n.modules.app.scenario.presentation.view.fragments.info.InfoView
import moxy.InjectViewState
import moxy.MvpPresenter

@InjectViewState
class InfoPresenter : MvpPresenter<InfoView>() {

    //INITIALIZE----------------------------------------------------------------------------------------------
    override fun attachView(view: InfoView?) {
        // This runs on every attach, not only the first, so a recreated view gets its views and
        // listeners set up again.
        super.attachView(view)
        viewState.initializeViews()
        viewState.initializeListeners()
    }
    //--------------------------------------------------------------------------------------------------------
    //CLICK---------------------------------------------------------------------------------------------------
    fun clickedClose() {
        viewState.doClose()
    }
    //--------------------------------------------------------------------------------------------------------
}
