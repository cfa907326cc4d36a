/*
 * Loads one VIN request record through the use case when the view first attaches, keeps it in
 * vinRecord, and fills the toolbar, status, car and details blocks of the view from it. It also
 * listens on the shared VinSubject bus for vote and message-count changes of the same record,
 * writes them into the stored record and redraws those two values on the main thread. The click
 * handlers read vinRecord to open the gallery, comments or garage, so they need the load to have
 * succeeded first. The bus subscription is disposed in onDestroy and clickedBack.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.vin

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
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.vin.VinCardCase
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.vin.vincard.VinCardView

import moxy.InjectViewState
import moxy.MvpPresenter

@InjectViewState
@Suppress("CheckResult")
class VinCardPresenter(private val vinBus: PublishSubject<Event>,
                       private val error01: String,
                       private val error02: String,
                       private val ucVinCard: VinCardCase):
        MvpPresenter<VinCardView>() {

    /**
     * Assigned only in the success callback of the load. The bus filter checks isInitialized, so
     * events that arrive before loading are dropped. The click handlers read this field without
     * that check.
     */
    private lateinit var vinRecord: EVinRequest

    /**
     * Bus subscription, disposed on destroy or when going back.
     */
    private var dispVin: Disposable? = null
    /**
     * Latest gallery lookup; each photo click disposes the previous one before starting a new one.
     */
    private var dispPhoto: Disposable? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()


        dispVin = VinSubject.bus
                .subscribeOn(Schedulers.io())
                .filter { ::vinRecord.isInitialized && ((it is EventMessagesChanged && it.id == vinRecord.id) || (it is EventVoteChanged && it.id == vinRecord.id)) }
                // events for another record (or before loading) are skipped
                .map {
                    // Both branches return Unit. The subscriber reads the new values back from
                    // vinRecord, not from the emitted event.
                    when (it) {
                        is EventVoteChanged     -> if (::vinRecord.isInitialized && it.id == vinRecord.id) vinRecord.votes = it.rating else throw Throwable()
                        is EventMessagesChanged -> if (::vinRecord.isInitialized && it.id == vinRecord.id) vinRecord.setMessagesCount(it.count) else throw Throwable()
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                               // A rating of zero or below hides the votes, the same rule
                               // tryToInitializeRecordBlock uses.
                               viewState?.apply { if (vinRecord.votes > 0f) updateVotes(vinRecord.votes) else hideVotes() }
                               viewState?.apply { updateMessages(vinRecord.messagesValue) }
                           }, { it.printStackTrace() })

        // The use case is disposed and refreshed before execute. Only execute's success callback
        // assigns vinRecord.
        ucVinCard.dispose()
        ucVinCard.refresh()
        ucVinCard.execute({
                    vinRecord = it.data
                    // A blank or whitespace-only number falls back to the fixed default title.
                    val title = vinRecord.numberValue.trim().toString()
                    viewState.initializeToolbar(if (title.isEmpty()) "Запрос" else title)
                    // These block fills run only after vinRecord has been assigned above.
                    tryToInitializeRecordBlock()
                    tryToInitializeCarBlock()
                    tryToInitializeDetailsBlock()
                }, {
                             // On failure the view shows error01 and goes back.
                             it.printStackTrace()
                             viewState.showError(error01)
                             viewState.goToBack()
                         })
    }

    private fun tryToInitializeRecordBlock() {
        viewState.updateCreatedAt(vinRecord.dateValue)

        if (vinRecord.statusValue.isNotEmpty()) {

            val date     = vinRecord.statusDateValue
            // Example: status IN_PROGRESS, statusValue "X" and date "D" give "<b>X</b> c D".
            // CLOSED or RESOLVED wrap the text in a colored font tag. Any other status stays plain
            // text.
            val fullDate = when (vinRecord.status) {
                EVinRequest.Status.IN_PROGRESS -> "<b>${vinRecord.statusValue}</b> c $date"
                EVinRequest.Status.CLOSED,
                EVinRequest.Status.RESOLVED    -> "<font color=\"#77af00\">${vinRecord.statusValue} $date</font>"
                else                           -> "${vinRecord.statusValue} $date"
            }

            viewState.updateStatus(fullDate)
        } else
            viewState.hideStatus()

        if (vinRecord.votes > 0f) viewState.updateVotes(vinRecord.votes) else viewState.hideVotes()
        viewState.updateMessages(vinRecord.messagesValue)
    }

    private fun tryToInitializeCarBlock() {
        if (vinRecord.carNameValue.isNotEmpty()) viewState.updateCarName(vinRecord.carNameValue) else viewState.hideCarName()

        if (vinRecord.code.isNotEmpty()) viewState.updateCarCode(vinRecord.code) else viewState.hideCarCode()

        // With an empty list the image block is hidden.
        if (vinRecord.imageValues.isNotEmpty())
            viewState.updateImages(vinRecord.imageValues)
        else
            viewState.hideImages()
    }

    private fun tryToInitializeDetailsBlock() {
        // Empty text hides both the divider and the details block. Otherwise both are shown.
        if (vinRecord.text.isNotEmpty()) {
            viewState.showDivider()
            viewState.updateCarDetails(vinRecord.text)
        } else {
            viewState.hideDivider()
            viewState.hideCarDetailsBlock()
        }

    }

    override fun onDestroy() {
        dispVin?.dispose()
        super.onDestroy()
    }

    fun clickedBack() {
        if (dispVin?.isDisposed == false) dispVin?.dispose()
        viewState.goToBack()
    }

    fun clickedPhoto(id: String) {
        if (dispPhoto?.isDisposed == false) dispPhoto?.dispose()

        // Emits the clicked id paired with the full image list, so the gallery can open at that
        // photo. An id that is not in the list yields an empty string and an empty list. Any error
        // shows error02.
        dispPhoto = Single
                .just(id)
                .map {
                    // return@map leaves the map lambda from inside forEach, so the search stops at
                    // the first match.
                    vinRecord.imageValues.forEach { if (it == id) return@map (Pair(it, vinRecord.imageValues)) }
                    return@map (Pair("", ArrayList<String>()))
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ viewState.showGallery(it.first, it.second) }, { viewState.showError(error02) })
    }

    fun clickedToComments() {
        val status: String
        var dateTime: String
        // Builds the status and date markup for the comments screen. CLOSED and RESOLVED color
        // both strings, and IN_PROGRESS bolds only the status.
        when (vinRecord.status) {
            EVinRequest.Status.IN_PROGRESS -> {
                status = "<b>Запрос ${vinRecord.statusValue.lowercase()}</b>"
                dateTime = vinRecord.statusDateValue
            }
            EVinRequest.Status.CLOSED,
            EVinRequest.Status.RESOLVED    -> {
                status = "<font color=\"#77af00\">Запрос ${vinRecord.statusValue.lowercase()}</font>"
                dateTime = "<font color=\"#77af00\">${vinRecord.statusDateValue}</font>"

            }
            else                           -> {
                status = vinRecord.statusValue
                dateTime = vinRecord.statusDateValue
            }
        }

        // avail is true only for IN_PROGRESS, NEW, REOPENED and WAITING.
        val avail = when (vinRecord.status) {
            EVinRequest.Status.IN_PROGRESS,
            EVinRequest.Status.NEW,
            EVinRequest.Status.REOPENED,
            EVinRequest.Status.WAITING     -> true
            else                           -> false
        }

        // Without a resolution, the status, date and comment are passed as empty strings. All
        // other arguments are the same.
        if (vinRecord.hasResolution())
            viewState.goToComments(vinRecord.id,
                                   vinRecord.votes,
                                   vinRecord.votesComment,
                                   vinRecord.votesDate,
                                   vinRecord.status == EVinRequest.Status.RESOLVED,
                                   status, dateTime,
                                   vinRecord.commentValue,
                                   avail)
        else
            viewState.goToComments(vinRecord.id,
                                   vinRecord.votes,
                                   vinRecord.votesComment,
                                   vinRecord.votesDate,
                                   vinRecord.status == EVinRequest.Status.RESOLVED,
                                   "", "", "",
                                   avail)
    }

    /**
     * Opens the garage for the vehicle profile of the loaded record.
     */
    fun clickedCarName() = viewState.goToGarage(vinRecord.vehicleProfileId)

}
