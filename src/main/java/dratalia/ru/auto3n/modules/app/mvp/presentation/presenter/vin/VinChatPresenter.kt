/*
 * Drives a VIN record chat screen. It loads the record's messages through one use case and pushes
 * them, with resolution, votes and writer visibility, into the Moxy view state. The typed text is
 * kept in last by changedMessage and sent by clickedSend through a second use case. After a send,
 * the presenter publishes a message count on VinSubject.bus and reloads. Before each run, every
 * use case is disposed, refreshed and given a new request.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.vin

import io.reactivex.subjects.PublishSubject
import dratalia.ru.auto3n.modules.app.mvp.bus.vin.Event
import dratalia.ru.auto3n.modules.app.mvp.bus.vin.EventMessagesChanged
import dratalia.ru.auto3n.modules.app.mvp.bus.vin.VinSubject
import dratalia.ru.auto3n.modules.app.mvp.data.repo.pojo.vin.VinMessageImpl
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.vin.CreateVinMessageCase
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.vin.GetVinRecordMessagesCase
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.vin.req.RequestVinMessage
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.vin.req.RequestVinRecordMessages
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.vin.resp.ResponseVinRecordMessages
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.vin.vinchat.VinChatView
import moxy.InjectViewState
import moxy.MvpPresenter

@InjectViewState
class VinChatPresenter(private val vinBus: PublishSubject<Event>,
                       private val id: Long,
                       private var votes: Float,
                       private var votesComment: String,
                       private var votesDate: String,
                       private val canVote: Boolean,
                       private val status: String,
                       private val statusDate: String,
                       private val description: String,
                       private val canWrite: Boolean,
                       private val ucGetMessages: GetVinRecordMessagesCase,
                       private val ucCreateMessage: CreateVinMessageCase) : MvpPresenter<VinChatView>() {

    // text of last message (if changed), blank for put in text input
    private var last: String = ""

    // messages
    private var messages: List<VinMessageImpl> = emptyList()

    /**
     * Loads messages when the first view attaches, so the screen fills without any user action.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        refresh()
    }

    /**
     * An empty string disables sending; any other text, even whitespace, enables it.
     */
    fun changedMessage(myMessage: String) {
        last = myMessage
        if (last.isNotEmpty()) viewState.activateSend()
        else viewState.deactivateSend()
    }

    fun clickedBack() {
        viewState.goToBack()
    }

    fun clickedSend() {
        // Empty text never reaches the use case, matching the disabled send button.
        if (last.isEmpty()) return
        viewState.showProgress()
        ucCreateMessage.dispose()
        ucCreateMessage.refresh()
        ucCreateMessage.set(RequestVinMessage(id, last))
        ucCreateMessage.execute({

        }, {
            viewState.hideProgress()
        }, {
            viewState.clearComment()
            // The published count is the loaded list size plus one, so 4 loaded messages publish
            // 5.
            VinSubject.bus.onNext(EventMessagesChanged(id, messages.size+1))
            // No hideProgress here, because refresh shows progress again and hides it on either
            // outcome.
            refresh()
        })
    }

    private fun refresh() {
        viewState.showProgress()
        ucGetMessages.dispose()
        ucGetMessages.refresh()
        ucGetMessages.set(RequestVinRecordMessages(id))
        // Resetting last before update means the view always receives blank input text after a
        // reload.
        ucGetMessages.execute({ response: ResponseVinRecordMessages ->
            last = ""
            messages = response.messages
            // The resolution is set only when both status and its date are non-empty.
            if (status.isNotEmpty() && statusDate.isNotEmpty()) {
                viewState.setResolution(status, statusDate, votesComment, canVote)
            }
            // A score of 0 or below skips setVotes.
            if (votes > 0) {
                viewState.setVotes(votes, description, votesDate)
            }
            if (canWrite) {
                viewState.showWriter()
            } else {
                viewState.hideWriter()
            }
            viewState.update(last, response.messages)
            viewState.hideProgress()
        }, {
            // On failure only the progress is hidden, and messages keep their previous list.
            viewState.hideProgress()
        })
    }

    fun clickedChangeVotes() {
        viewState.goToVote(id, votes, description)
    }

    /**
     * Opens the vote screen with the same arguments as clickedChangeVotes.
     */
    fun clickedVote() {
        viewState.goToVote(id, votes, description)
    }

}
