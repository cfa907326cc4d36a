package dratalia.ru.auto3n.modules.screens.presentation.pages.applicability

import dratalia.ru.auto3n.modules.screens.presentation.pages.applicability.ui.`ApplicabilityView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ApplicabilityPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Returns a new ApplicabilityView$$State on every call; nothing is cached.
     */
    override fun getViewState(): MvpViewState<out MvpView> = `ApplicabilityView$$State`()
}
