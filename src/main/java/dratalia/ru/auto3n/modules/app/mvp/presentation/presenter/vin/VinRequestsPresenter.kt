/*
 * Drives the screen that lists VIN requests. It loads the list through the history use case and
 * keeps it in vinHistory, and every click handler looks items up there before sending navigation
 * or display commands to the Moxy view state. A subscription on the shared VinSubject bus picks up
 * vote and message-count changes, patches the matching loaded item in place and asks the view to
 * redraw only that position. Until the first successful load vinHistory is empty, so clicks on
 * comments, photos or the vote deep link find nothing.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.vin

import android.annotation.SuppressLint
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import dratalia.ru.auto3n.modules.app.mvp.bus.vin.Event
import dratalia.ru.auto3n.modules.app.mvp.bus.vin.EventMessagesChanged
import dratalia.ru.auto3n.modules.app.mvp.bus.vin.EventVoteChanged
import dratalia.ru.auto3n.modules.app.mvp.bus.vin.VinSubject
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.vin.EVinRequest
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.vin.GetVinHistoryCase
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.vin.VinCardCase
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.vin.req.RequestVinCard
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.vin.vinreq.VinRequestsView

import moxy.InjectViewState
import moxy.MvpPresenter

/**
 * error01 is shown when the list fails to load, and error02 when the photo lookup fails. A nonzero
 * goToVoteRequestId names a request to open for voting after the first successful load; it is then
 * reset to 0.
 */
@InjectViewState
class VinRequestsPresenter(private val error01: String,
                           private val error02: String,
                           private val ucVinCard: VinCardCase,
                           private val ucVinRequests: GetVinHistoryCase,
                           private val vinBus: PublishSubject<Event>,
                           private var goToVoteRequestId: Long
                          ): MvpPresenter<VinRequestsView>() {

    /**
     * Holds the bus subscription. It is lateinit, so every dispose site checks isInitialized
     * first.
     */
    private lateinit var dispVin: Disposable
    /**
     * Holds the latest photo lookup. Each new photo click disposes the previous one before
     * starting another.
     */
    private lateinit var dispPhoto: Disposable

    /**
     * Replaced as a whole on each successful refresh. Its items are mutated in place by bus
     * events, so the view's list and this one must stay the same objects in the same order.
     */
    private var vinHistory: List<EVinRequest> = emptyList()


    /**
     * Moxy calls this once per presenter, so the list is loaded and the bus is subscribed once
     * even if the view attaches again.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        toRefresh()

        dispVin = VinSubject.bus
                .subscribeOn(Schedulers.io())
                .filter { it is EventVoteChanged || it is EventMessagesChanged }
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    // Turns an event into the index of the item it changed. For example, an
                    // EventVoteChanged with id 42 when vinHistory[3].id is 42 sets that item's
                    // votes and emits 3. return@map stops at the first matching item.
                    when (it) {
                        is EventVoteChanged -> {
                            vinHistory.forEachIndexed { idx, value ->
                                if (value.id == it.id) {
                                    value.votes = it.rating

                                    return@map idx
                                }
                            }
                        }
                        is EventMessagesChanged -> {
                            vinHistory.forEachIndexed { idx, value ->
                                if (value.id == it.id) {
                                    value.setMessagesCount(it.count)

                                    return@map idx
                                }
                            }
                        }
                    }
                    // Reached only when no loaded item has the event's id; -1 is emitted and
                    // dropped below.
                    -1
                }
                .observeOn(AndroidSchedulers.mainThread())
                .filter { it >= 0 }
                .subscribe({
                    // The index is a position in vinHistory, which is the same list last passed to
                    // update.
                    viewState?.updateItem(it)
                }, {
                    it.printStackTrace()
                })
    }

    fun clickedBack() {
        // Stops bus events from patching items once the user leaves the screen.
        if (this::dispVin.isInitialized && !dispVin.isDisposed) dispVin.dispose()

        viewState.goToBack()
    }

    override fun onDestroy() {
        if (this::dispVin.isInitialized && !dispVin.isDisposed) dispVin.dispose()
        super.onDestroy()
    }

    fun clickedCreate() {
        viewState.goToCreate()
    }

    fun clickedToVote(id: Long) {
        viewState.goToVote(id)
    }

    /**
     * Builds the status label for the comments screen. IN_PROGRESS gives a bold "Запрос " plus the
     * lowercased statusValue. RESOLVED and CLOSED wrap both the label and the date in a font color
     * tag. Any other status passes both through raw.
     */
    @SuppressLint("DefaultLocale")
    fun clickedToComments(id: Long) {
        vinHistory.forEach { item ->
            if (item.id == id) {
                // name carries the label and status carries the date text; the two are passed on
                // as status and statusDate.
                val (name, status) = when (item.status) {
                    EVinRequest.Status.IN_PROGRESS -> {
                        val value = item.statusValue.lowercase()
                        "<b>Запрос $value</b>" to item.statusDateValue
                    }
                    EVinRequest.Status.RESOLVED,
                    EVinRequest.Status.CLOSED -> {
                        val value = item.statusValue.lowercase()
                        "<font color=\"#77af00\">Запрос $value</font>" to "<font color=\"#77af00\">${item.statusDateValue}</font>"
                    }
                    else -> {
                        item.statusValue to item.statusDateValue
                    }
                }
                // Writing is allowed only while the request is waiting, new, in progress or
                // reopened.
                val isVote = when (item.status) {
                    EVinRequest.Status.WAITING,
                    EVinRequest.Status.NEW,
                    EVinRequest.Status.IN_PROGRESS,
                    EVinRequest.Status.REOPENED -> true
                    else -> false
                }
                // Without a resolution, the status, date and description are sent as empty
                // strings, so the comments screen gets only the vote fields and the two permission
                // flags.
                if (item.hasResolution()) {
                    viewState.goToComments(
                            id = id,
                            votes = item.votes,
                            votesComment = item.votesComment,
                            votesDate = item.votesDate,
                            canVote = (item.status == EVinRequest.Status.RESOLVED),
                            status = name,
                            statusDate = status,
                            description = item.commentValue,
                            canWrite = isVote
                    )
                } else {
                    viewState.goToComments(
                            id = id,
                            votes = item.votes,
                            votesComment = item.votesComment,
                            votesDate = item.votesDate,
                            canVote = (item.status == EVinRequest.Status.RESOLVED),
                            status = "",
                            statusDate = "",
                            description = "",
                            canWrite = isVote
                    )
                }
                // Only the first item with this id is used. An id that is not loaded produces no
                // navigation.
                return
            }
        }
    }

    /**
     * Disposes and refreshes the card use case, then gives it a request built from this record, so
     * the use case holds only this record when the card screen opens.
     */
    fun clickedVinCard(record: EVinRequest) {
        ucVinCard.dispose()
        ucVinCard.refresh()
        ucVinCard.set(RequestVinCard(record))

        viewState.goToVinCard()
    }

    /**
     * Searches the image lists of all loaded items for the clicked link. It emits the link
     * together with its item's whole list, so the gallery can show it among its siblings. With no
     * match the result is an empty string and an empty list.
     */
    fun clickedPhoto(id: String) {
        if (this::dispPhoto.isInitialized && !dispPhoto.isDisposed) dispPhoto.dispose()

        dispPhoto = Single.just(id)
                .map {
                    vinHistory.forEach { item ->
                        val list = item.imageValues
                        list.forEach { link ->
                            if (link == it) {

                                return@map it to list
                            }
                        }
                    }
                    return@map "" to mutableListOf<String>()
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    viewState.showGallery(it.first, it.second)
                }, {
                    viewState.showError(error02)
                })
    }

    /**
     * Shows progress, then calls dispose and refresh on the use case before execute. On success it
     * replaces vinHistory and the view's list; on failure it hides progress and shows error01.
     */
    fun toRefresh(){
        viewState.showProgress()
        ucVinRequests.dispose()
        ucVinRequests.refresh()
        ucVinRequests.execute({
            vinHistory = it.vinRequests

            viewState.hideProgress()
            viewState.update(vinHistory)

            // The deep link is one-shot. With goToVoteRequestId 15 and a loaded item whose id is
            // 15, the card is opened and then the vote screen. The field is reset to 0 even when
            // nothing matched, so later refreshes never reopen it.
            if (goToVoteRequestId != 0L) {
                val result = vinHistory.filter { it2 -> it2.id == goToVoteRequestId }
                if (result.isNotEmpty()) {
                    clickedVinCard(result.first())
                    viewState.goToVoteFromLink(goToVoteRequestId)
                }
                goToVoteRequestId = 0L
            }
        }, {
            viewState.hideProgress()
            viewState.showError(error01)
        })
    }
}
