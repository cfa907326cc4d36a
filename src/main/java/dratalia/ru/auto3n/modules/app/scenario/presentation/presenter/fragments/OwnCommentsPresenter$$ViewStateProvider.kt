/*
 * Each getViewState call builds a new OwnCommentsView$$State, the MvpViewState through which Moxy
 * relays view commands for the own-comments presenter.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.presenter.fragments

import dratalia.ru.auto3n.modules.app.scenario.presentation.view.fragments.owncomments.`OwnCommentsView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `OwnCommentsPresenter$$ViewStateProvider` : ViewStateProvider() {
  override fun getViewState(): MvpViewState<out MvpView> {
    return `OwnCommentsView$$State`()
  }
}
