package dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.officeprev

import dratalia.ru.auto3n.modules.app.mvp.presentation.view.officeprev.`OfficePreviewView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Supplies Moxy with the OfficePreviewView state used by this presenter's viewState.
 */
class `OfficePreviewPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `OfficePreviewView$$State`()

}
