/*
 * Gives Moxy the view state for NotificationSettingsPresenter: each getViewState call returns a
 * new NotificationSettingsView$$State, which holds the commands sent through the presenter's
 * viewState.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.notifications

import dratalia.ru.auto3n.modules.app.mvp.presentation.view.notifications.`NotificationSettingsView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

@Suppress("unused")
open class `NotificationSettingsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `NotificationSettingsView$$State`()
}
