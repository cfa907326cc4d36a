/*
 * Backs the rating form for one VIN request. It keeps the rating and comment as the user edits
 * them and enables sending only while the rating is above zero. On send it posts both values
 * through the web repository, and once that completes it publishes EventVoteChanged on
 * VinSubject.bus before going back. That event is what makes the request list update the item's
 * votes.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.vin

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import dratalia.ru.auto3n.modules.app.mvp.bus.vin.Event
import dratalia.ru.auto3n.modules.app.mvp.bus.vin.EventVoteChanged
import dratalia.ru.auto3n.modules.app.mvp.bus.vin.VinSubject
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.repo.WebRepository
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.vin.vinvote.VinVoteView

import moxy.InjectViewState
import moxy.MvpPresenter

/**
 * rating and comment are the starting values and are vars because changedRating and changedComment
 * overwrite them. id names the request being rated.
 */
@InjectViewState
class VinVotePresenter(private val error01: String,
                       private val id: Long,
                       private var rating: Float,
                       private var comment: String,
                       private val web: WebRepository,
                       private val vinBus: PublishSubject<Event>): MvpPresenter<VinVoteView>() {

    private lateinit var dispSend: Disposable

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // A starting rating of 0 sends no activate or rating command, so the view keeps its
        // initial state.
        if (rating > 0f) {
            viewState.activateSend()
            viewState.refreshRating(rating)
        }

        if (comment.isNotEmpty()) {
            viewState.refreshComment(comment)
        }
    }

    fun clickedSend() {
        // Disposes any earlier send first, so repeated taps keep only the latest request
        // subscribed.
        if (this::dispSend.isInitialized && !dispSend.isDisposed) dispSend.dispose()

        viewState.showProgress()

        dispSend = web.sendVinVote(id, rating, comment)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete {
                    // Publishing before goToBack means the list already holds the new rating when
                    // it shows again.
                    VinSubject.bus.onNext(EventVoteChanged(id, rating))
                    viewState.goToBack()
                    viewState.hideProgress()
                }
                .doOnError {
                    viewState.hideProgress()
                    viewState.showError(error01)
                }
                .subscribe()
    }

    fun clickedCancel() {
        viewState.goToBack()
    }

    /**
     * Only a value strictly above zero enables sending: 0.0 deactivates the button and 0.5
     * activates it.
     */
    fun changedRating(rating: Float) {
        this.rating = rating
        if (this.rating > 0f) {
            viewState.activateSend()
        } else {
            viewState.deactivateSend()
        }
    }

    fun changedComment(comment: String) {
        this.comment = comment
    }
}
