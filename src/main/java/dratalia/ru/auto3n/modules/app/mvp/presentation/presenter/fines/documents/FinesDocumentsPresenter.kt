/*
 * Manages the list of saved documents in the fines section. The list starts as a copy of the
 * documents in the incoming form's dataset and is shown on first attach. It is reloaded through
 * GetDocumentsCase whenever the events stream emits, and after each load the add and check-fines
 * actions are shown or hidden according to its size. Checking fines stops listening to events,
 * posts EventDocumentsRefresh on the bus and goes back. The other clicks open forms for adding a
 * document, updating one, or paying by receipt.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.fines.documents

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import dratalia.ru.auto3n.modules.app.mvp.bus.fines.Event
import dratalia.ru.auto3n.modules.app.mvp.bus.fines.EventDocumentsRefresh
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.fines.EDocument
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.fines.GetDocumentsCase
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.FineCheckerDataset
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.FinesDocumentsDataset
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.FinesForm
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.FinesForm.FinesState
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.documents.FinesDocumentsView
import moxy.InjectViewState
import moxy.MvpPresenter

@InjectViewState
class FinesDocumentsPresenter(form: FinesForm,
                              private val bus: PublishSubject<Event>,
                              private val events: Observable<Event>,
                              private val ucGetDocuments: GetDocumentsCase) : MvpPresenter<FinesDocumentsView>() {

    private var dispEventBus: Disposable? = null
    private val documents: ArrayList<EDocument>

    init {
        // The cast throws ClassCastException if the form carries a different dataset type. The
        // documents are copied into a new ArrayList, so the later clear and addAll calls leave the
        // form's own list untouched.
        val dataset: FinesDocumentsDataset = form.dataset as FinesDocumentsDataset
        this.documents = ArrayList<EDocument>(dataset.documents)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Both actions are hidden first, then refreshActions shows the ones that the current count
        // allows.
        this.dispose()
        this.refreshActions()
        this.refreshDocuments(this.documents)

        // Every event triggers a full reload, whatever its type. A stream error is only printed,
        // and under RxJava rules it also ends the subscription.
        this.dispEventBus =
            this.events.subscribe(
                {
                    this.dispose()
                    this.refreshDocuments()
                }
                ,
                {
                    it.printStackTrace()
                }
            )
    }

    private fun dispose() {
        this.viewState.hideCheckFines()
        this.viewState.hideNewDocument()
    }

    private fun refreshDocuments(documents: List<EDocument>) {
        if (documents.isEmpty()) {
            this.viewState.updateAsNoDocuments()
            return
        }
        this.viewState.updateAsDocuments(documents)
    }

    /**
     * Reloads the documents from the use case. On success the list is replaced with the result's
     * sts entries and redrawn. On failure the old list stays, and only the actions and progress
     * indicator are updated.
     */
    private fun refreshDocuments() {
        this.viewState.showProgress()
        this.ucGetDocuments.dispose()
        this.ucGetDocuments.refresh()
        this.ucGetDocuments.execute(
            {
                this@FinesDocumentsPresenter.documents.clear()
                this@FinesDocumentsPresenter.documents.addAll(it.sts)
                this@FinesDocumentsPresenter.refreshDocuments(this@FinesDocumentsPresenter.documents)
                this.refreshActions()
                this.viewState.hideProgress()
            }
            ,
            {
                it.printStackTrace()
                this.refreshActions()
                this.viewState.hideProgress()
            }
        )
    }

    /**
     * MAX_DOCUMENTS is 10, so with 9 documents adding one is still offered and with 10 it is
     * hidden. Likewise, 1 document hides checking fines while 2 show it.
     */
    private fun refreshActions() {
        if (this@FinesDocumentsPresenter.documents.size < MAX_DOCUMENTS) {
            this.viewState.showNewDocument()
        } else {
            this.viewState.hideNewDocument()
        }
        // checking fines is offered only from two documents on
        if (this@FinesDocumentsPresenter.documents.size < 2) {
            this.viewState.hideCheckFines()
        } else {
            this.viewState.showCheckFines()
        }
    }

    fun clickedToBack() {
        this.viewState.goToBack()
    }

    fun clickedToCheckFines() {
        // The subscription ends before posting, so from this point no event reaches
        // refreshDocuments.
        this.dispEventBus?.let {
            if (it.isDisposed.not())  it.dispose()
        }
        this.bus.onNext(EventDocumentsRefresh())
        this.viewState.goToBack()
    }

    fun clickedToNewDocument() {
        this.viewState.goToNewDocument(FinesForm(FinesState.DOCUMENTS_STS_CHECKER))
    }

    fun clickedToSts(document: EDocument) {
        val dataset: FineCheckerDataset = FineCheckerDataset(document)
        this.viewState.goToStsUpdate(FinesForm(FinesState.DOCUMENTS_STS_UPDATE, dataset))
    }

    fun clickedToPayByReceipt() {
        this.viewState.goToPayByReceipt(FinesForm(FinesState.DOCUMENTS_RECEIPT_CHECKER))
    }

    override fun onDestroy() {
        // Ends the events subscription if clickedToCheckFines has not already done so, so that it
        // stops calling into this presenter once it is destroyed.
        this.dispEventBus?.let {
            if (it.isDisposed.not())  it.dispose()
        }
        super.onDestroy()
    }

    companion object {
        /**
         * Sets the list size at which adding a new document is no longer offered. refreshActions
         * compares against it with a strict less-than.
         */
        const val MAX_DOCUMENTS: Int = 10
    }


}
