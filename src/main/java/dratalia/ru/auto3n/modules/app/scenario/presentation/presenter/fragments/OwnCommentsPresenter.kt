/*
 * Updates the own-comments screen from the shared StoryBridge event stream rather than by calling
 * its interactor. On attach it shows progress, has the view set up its widgets and listeners, then
 * subscribes. On detach it disposes that subscription. Only SENewOwnComments events are handled: a
 * non-empty list goes to the view's update, an empty one to doAsEmpty, and progress is hidden
 * after either. The one Disposable in bridge is the only mutable state and ties each subscription
 * to one attach/detach cycle.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.presenter.fragments

import io.reactivex.disposables.Disposable

import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.CommentEntity
import dratalia.ru.auto3n.modules.app.scenario.domain.interactors.Interactor
import dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.story.StoryBridge
import dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.story.events.SENewOwnComments
import dratalia.ru.auto3n.modules.app.scenario.presentation.view.fragments.owncomments.OwnCommentsView

import moxy.InjectViewState
import moxy.MvpPresenter

@InjectViewState
class OwnCommentsPresenter(
    private val errorNet: String,
    iOwnComments: Interactor<out List<CommentEntity>, in Unit>,
) : MvpPresenter<OwnCommentsView>() {

  /////////////////////////////////////////////////////////////////////////////
  ////                             Interactors                             ////
  /////////////////////////////////////////////////////////////////////////////

  @Suppress("UNCHECKED_CAST")
  private val iOwnComments: Interactor<List<CommentEntity>, Unit> =
      iOwnComments as Interactor<List<CommentEntity>, Unit>

  /////////////////////////////////////////////////////////////////////////////
  ////                              External Events                        ////
  /////////////////////////////////////////////////////////////////////////////

  override fun attachView(view: OwnCommentsView?) {
    super.attachView(view)
    viewState.showProgress()
    viewState.initializeViews()
    viewState.initializeListeners()
    // Subscribing last means events are handled only after initializeViews and initializeListeners
    // have run.
    subscribe()
  }

  override fun detachView(view: OwnCommentsView?) {
    super.detachView(view)
    unsubscribe()
  }

  /////////////////////////////////////////////////////////////////////////////
  ////                            RX                                       ////
  /////////////////////////////////////////////////////////////////////////////

  private lateinit var bridge: Disposable

  private fun subscribe() {
    // Disposes any earlier live subscription so a repeated attach does not leave two listeners
    // that update the view twice per event.
    if (::bridge.isInitialized && !bridge.isDisposed) bridge.dispose()
    bridge = StoryBridge.stream().subscribe {
      when (it) {
        is SENewOwnComments -> {
          viewState.showProgress()
          // For example, an event with three comments calls update with all three, and one with
          // zero comments calls doAsEmpty instead.
          if (it.comments.isNotEmpty()) viewState.update(it.comments) else viewState.doAsEmpty()
          viewState.hideProgress()
        }
      }
    }
  }

  private fun unsubscribe() {
    if (!bridge.isDisposed) bridge.dispose()
  }
}
