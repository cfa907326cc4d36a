/*
 * Updates the own-reviews screen from the shared StoryBridge event stream rather than by calling
 * its interactor. Attaching shows progress, lets the view initialise its widgets and listeners,
 * and then subscribes. Detaching disposes the subscription. Of all bridge events, only
 * SENewOwnReviews is acted on: reviews go to update when there are any and to doAsEmpty otherwise,
 * and progress is hidden either way. The single Disposable in bridge is the only mutable state and
 * lasts for one attach/detach cycle.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.presenter.fragments

import io.reactivex.disposables.Disposable

import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.ReviewEntity
import dratalia.ru.auto3n.modules.app.scenario.domain.interactors.Interactor
import dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.story.StoryBridge
import dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.story.events.SENewOwnReviews
import dratalia.ru.auto3n.modules.app.scenario.presentation.view.fragments.ownreviews.OwnReviewsView

import moxy.InjectViewState
import moxy.MvpPresenter

@InjectViewState
class OwnReviewsPresenter(
    private val errorNet: String,
    iOwnReviews: Interactor<out List<ReviewEntity>, in Unit>,
) : MvpPresenter<OwnReviewsView>() {

  /////////////////////////////////////////////////////////////////////////////
  ////                             Interactors                             ////
  /////////////////////////////////////////////////////////////////////////////

  @Suppress("UNCHECKED_CAST")
  private val iOwnReviews: Interactor<List<ReviewEntity>, Unit> =
      iOwnReviews as Interactor<List<ReviewEntity>, Unit>

  /////////////////////////////////////////////////////////////////////////////
  ////                              External Events                        ////
  /////////////////////////////////////////////////////////////////////////////

  override fun attachView(view: OwnReviewsView?) {
    super.attachView(view)
    viewState.showProgress()
    viewState.initializeViews()
    viewState.initializeListeners()
    // Subscribing comes after view setup, so an incoming event never reaches widgets that are not
    // initialised yet.
    subscribe()
  }

  override fun detachView(view: OwnReviewsView?) {
    super.detachView(view)
    unsubscribe()
  }

  /////////////////////////////////////////////////////////////////////////////
  ////                            RX                                       ////
  /////////////////////////////////////////////////////////////////////////////

  private lateinit var bridge: Disposable

  private fun subscribe() {
    // A still-active subscription from an earlier attach is dropped first, so each event updates
    // the view only once.
    if (::bridge.isInitialized && !bridge.isDisposed) bridge.dispose()
    bridge = StoryBridge.stream().subscribe {
      when (it) {
        is SENewOwnReviews -> {
          viewState.showProgress()
          // For example, five reviews go to update as a list, and an empty list switches the view
          // to its empty state.
          if (it.reviews.isNotEmpty()) viewState.update(it.reviews) else viewState.doAsEmpty()
          viewState.hideProgress()
        }
      }
    }
  }

  private fun unsubscribe() {
    if (!bridge.isDisposed) bridge.dispose()
  }
}
