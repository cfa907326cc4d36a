/*
 * Drives the complaint form. The view reports the chosen complaint type and the typed text, and
 * the host caches the target id and whether the target is a review. clickedSend then validates the
 * input, builds a CreateComplaintDTO and runs the interactor. On success the new complaint's id is
 * published on StoryBridge and the screen closes; on failure a network error is shown. Every field
 * is read only at send time, so cacheId and cacheIsReview must be called before the user can send.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.presenter.fragments

import dratalia.ru.auto3n.modules.app.scenario.domain.dtos.CreateComplaintDTO
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.ComplaintEntity
import dratalia.ru.auto3n.modules.app.scenario.domain.interactors.Interactor
import dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.story.StoryBridge
import dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.story.events.SEComplaintInfo
import dratalia.ru.auto3n.modules.app.scenario.presentation.view.fragments.mycomplaint.MyComplaintView
import moxy.InjectViewState
import moxy.MvpPresenter

@InjectViewState
class MyComplaintPresenter
constructor(
        private val errorNet: String,
        private val errorEmptyComplaint: String,
        iComplaint: Interactor<out ComplaintEntity, in CreateComplaintDTO>)
    : MvpPresenter<MyComplaintView>() {

    // The projections are cast away so that set and execute below can be used with the concrete
    // entity and DTO types.
    private val iComplaint: Interactor<ComplaintEntity, CreateComplaintDTO> = iComplaint as Interactor<ComplaintEntity, CreateComplaintDTO>

    private var id = 0L
    private var type = MyComplaintView.Type.AS_SPAM
    private var isReview = true

    private var text = ""

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.initializeViews()
        viewState.initializeListeners()
    }

    fun cacheId(value: Long) {
        id = value
    }

    fun cacheIsReview(value: Boolean) {
        isReview = value
    }

    fun changedVariant(value: MyComplaintView.Type) {
        viewState.selectVariant(value)
        type = value
    }

    fun changedText(value: String) {
        text = value
        if (value.isNotEmpty()) viewState.hideErrorEmpty()
    }

    fun clickedBack() {
        viewState.hideKeyboard()
        viewState.doBack()
    }

    fun clickedSend() {
        // Only AS_OTHER requires text; spam and insult can be sent with an empty comment.
        if (type == MyComplaintView.Type.AS_OTHER && text.isEmpty()
                || type != MyComplaintView.Type.AS_OTHER && type != MyComplaintView.Type.AS_SPAM
                && type != MyComplaintView.Type.AS_INSULT) {
            viewState.showErrorEmpty(errorEmptyComplaint)
        } else {
            // The interactor is disposed and refreshed before the new input is set and executed,
            // and the same order is used for both review interactors.
            viewState.showProgress()
            iComplaint.dispose()
            iComplaint.refresh()
            // The text is prefixed with a label for the type and a space. For example, AS_SPAM
            // with "ad" gives "Спам ad", and AS_SPAM with no text gives "Спам " with a trailing
            // space.
            val prefix = when (type) {
                MyComplaintView.Type.AS_INSULT -> "Оскорбление"
                MyComplaintView.Type.AS_SPAM -> "Спам"
                MyComplaintView.Type.AS_OTHER -> "Другое"
            }
            iComplaint.set(CreateComplaintDTO(id, "$prefix $text", isReview))
            iComplaint.execute(
                    {
                        viewState.hideKeyboard()
                        // The id comes from the entity returned by the interactor and is published
                        // before the progress is hidden and the screen closes.
                        StoryBridge.send(SEComplaintInfo(it.id))
                        viewState.hideProgress()
                        viewState.doBack()
                    },
                    {
                        viewState.hideKeyboard()
                        viewState.hideProgress()
                        viewState.showError(errorNet)
                    }
            )
        }
    }
}
