/*
 * Drives the STS fines-checker screen. The form state read on first attach decides whether the
 * view works anonymously, as authorized, or as an editor of a stored document, and the same state
 * later routes the check, save and remove actions. The typed name is kept in cacheName and the
 * typed value in the inherited cacheValue, and both feed every request and every
 * EventDocumentsRefresh posted to the shared bus. An authorized check loads the documents, creates
 * the STS document when none matches, then pulls fines and either returns to the caller or opens
 * the next form. Every use case is disposed, refreshed and set before execute is called.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.fines.checker.sts

import io.reactivex.subjects.PublishSubject

import dratalia.ru.auto3n.modules.app.mvp.bus.fines.Event
import dratalia.ru.auto3n.modules.app.mvp.bus.fines.EventDocumentsRefresh
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.fines.EDocument
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.fines.EFine
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.fines.CreateDocumentCase
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.fines.DocumentsCase
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.fines.GetDocumentsCase
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.fines.GetFinesCase
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.fines.req.RequestDocument
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.fines.req.RequestDocumentOperation
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.fines.req.RequestDocumentOperation.Operation.REMOVE
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.fines.req.RequestDocumentOperation.Operation.UPDATE
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.fines.req.RequestSTSAnonymousFines
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.fines.req.RequestSTSAuthorizedFines
import dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.fines.checker.CheckerFinesPresenter
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.FineCheckerDataset
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.FinesDataset
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.FinesForm
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.FinesForm.FinesState
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.FinesForm.FinesState.*
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.checker.sts.CheckFinesStsView

import moxy.InjectViewState

@InjectViewState
class CheckerFinesStsPresenter(
    private val form: FinesForm,
    private val eventBus: PublishSubject<Event>,
    private val ucDocuments: DocumentsCase,
    private val ucGetSTSFines: GetFinesCase,
    private val ucGetDocuments: GetDocumentsCase,
    private val ucCreateDocument: CreateDocumentCase
) : CheckerFinesPresenter<CheckFinesStsView>() {

    /**
     * Name typed by the user; when empty, the value itself is used as the display name in new
     * documents and refresh events.
     */
    private var cacheName: String = ""
    /**
     * Passed as the subscription flag when a document is created; nothing in this class sets it,
     * so it stays false.
     */
    private var cacheSubscribed: Boolean = false

    /**
     * Only DOCUMENTS_STS_UPDATE reads form.dataset, which must then be a FineCheckerDataset or the
     * cast throws. States not listed leave the view untouched.
     */
    override fun onFirstViewAttach() {
        when (form.state) {
            MAIN_ANON_STS_CHECKER -> {
                viewState.viewAsAnonymous()
            }
            MAIN_STS_CHECKER,
            TABLES_STS_CHECKER,
            DOCUMENTS_STS_CHECKER -> {
                viewState.viewAsAuthorized()
            }
            DOCUMENTS_STS_UPDATE -> {
                viewState.viewAsEdit()
                (form.dataset as FineCheckerDataset).document.apply {
                    viewState.showDocument(name, value)
                }
            }
            else -> {
            }
        }
    }

    override fun valueChanged() {
        super.valueChanged()
        // While editing, any change disables saving until valueEntered checks the result against
        // the stored document.
        if (form.state == DOCUMENTS_STS_UPDATE) {
            viewState.disableSave()
        }
    }

    override fun valueEntered(value: String) {
        super.valueEntered(value)
        if (form.state == DOCUMENTS_STS_UPDATE) {
            // Re-evaluates saving after the superclass has handled the entered value.
            checkSaveState((form.dataset as FineCheckerDataset).document)
        }
    }

    // Saving is allowed once the entered value or name differs from the stored document
    private fun checkSaveState(document: EDocument) {
        // Example: stored name Car and value 777. An empty cacheValue with cacheName Car keeps
        // saving disabled, while cacheName Car2 or cacheValue 778 enables it. An empty cacheValue
        // never enables saving by itself.
        if (
            (cacheValue.isNotEmpty() && cacheValue != document.value) ||
            cacheName != document.name
        ) {
            viewState.enableSave()
        } else {
            viewState.disableSave()
        }
    }

    /**
     * Removes the edited document using its stored fields, not the typed ones. On completion it
     * posts a refresh and leaves the screen; on error it only logs and hides progress.
     */
    fun clickedRemove() {
        viewState.showProgress()
        ucDocuments.dispose()
        ucDocuments.refresh()
        ucDocuments.set(
            RequestDocumentOperation(
                REMOVE, RequestDocument(
                    (form.dataset as FineCheckerDataset).document.name,
                    (form.dataset as FineCheckerDataset).document.value,
                    (form.dataset as FineCheckerDataset).document.type.value,
                    (form.dataset as FineCheckerDataset).document.isSubscribed,
                    (form.dataset as FineCheckerDataset).document.id
                )
            )
        )
        ucDocuments.execute(
            {},
            {
                it.printStackTrace()
                viewState.hideProgress()
            },
            {
                // The event carries the typed name with a fallback to the value, so cacheName
                // empty and cacheValue 777 gives (777, 777).
                eventBus.onNext(EventDocumentsRefresh(if (cacheName.isEmpty()) cacheValue else cacheName, cacheValue))
                viewState.hideProgress()
                viewState.goToBack()
            }
        )
    }

    /**
     * Sends the typed name and value together with the stored type, subscription flag and id, so
     * the same document is updated with new contents.
     */
    fun clickedToSaveChanges() {
        viewState.showProgress()
        ucDocuments.dispose()
        ucDocuments.refresh()
        ucDocuments.set(
            RequestDocumentOperation(
                UPDATE, RequestDocument(
                    cacheName,
                    cacheValue,
                    (form.dataset as FineCheckerDataset).document.type.value,
                    (form.dataset as FineCheckerDataset).document.isSubscribed,
                    (form.dataset as FineCheckerDataset).document.id
                )
            )
        )
        ucDocuments.execute(
            {},
            {
                it.printStackTrace()
                viewState.hideProgress()
            },
            {
                eventBus.onNext(EventDocumentsRefresh(if (cacheName.isEmpty()) cacheValue else cacheName, cacheValue))
                viewState.hideProgress()
                viewState.goToBack()
            }
        )
    }

    /**
     * The anonymous state queries fines directly. Every authorized state, editing included, goes
     * through the document lookup first.
     */
    override fun clickedToCheckFines() {
        when (form.state) {
            MAIN_ANON_STS_CHECKER -> tryAnonymousFines()
            MAIN_STS_CHECKER,
            TABLES_STS_CHECKER,
            DOCUMENTS_STS_CHECKER,
            DOCUMENTS_STS_UPDATE -> tryAuthorizedFines()
            else -> {
            }
        }
    }

    /**
     * Only the update screen re-checks saving on a name change; other states just cache the name.
     */
    fun changedName(name: String) {
        this.cacheName = name
        if (form.state == DOCUMENTS_STS_UPDATE) {
            checkSaveState((form.dataset as FineCheckerDataset).document)
        }
    }

    /**
     * On success the returned type and fines are packed into the next form, which for this state
     * is the anonymous fines list.
     */
    override fun tryAnonymousFines() {
        if (cacheValue.isEmpty()) {
            viewState.errorEmptyValue()
        } else {
            viewState.showProgress()
            ucGetSTSFines.dispose()
            ucGetSTSFines.refresh()
            ucGetSTSFines.set(RequestSTSAnonymousFines(cacheValue))
            ucGetSTSFines.execute({
                viewState.hideProgress()
                viewState.clearErrorValue()
                viewState.goToNext(prepareNextForm(form.state, Pair(it.type, it.fines)))
            }, {
                viewState.hideProgress()
                viewState.errorSearchValue()
            })
        }
    }

    // Uses the already registered STS document if present, otherwise creates it first
    override fun tryAuthorizedFines() {
        if (cacheValue.isEmpty()) {
            viewState.errorEmptyValue()
        } else {
            // The name is fixed before the lookup, so a later name change does not affect a
            // document created by this call.
            val name = if (cacheName.isNotEmpty()) cacheName else cacheValue
            viewState.showProgress()
            ucGetDocuments.dispose()
            ucGetDocuments.refresh()
            ucGetDocuments.execute({
                // return@execute leaves only the callback, so a matching value skips creation
                // while progress stays shown for the fines request.
                for (doc in it.sts) {
                    if (doc.value == cacheValue) {
                        pullAuthorizedFines(cacheValue)
                        return@execute
                    }
                }
                createAuthorizedDocument(name, cacheValue, cacheSubscribed)
            }, {
                viewState.hideProgress()
                viewState.errorSearchValue()
            })
        }
    }

    /**
     * Relies on the caller having shown progress and hides it here. Screens opened from tables or
     * documents post a refresh and go back even when the request fails, so their list reloads.
     * Other states clear the back stack and open the next form.
     */
    private fun pullAuthorizedFines(sts: String) {
        ucGetSTSFines.dispose()
        ucGetSTSFines.refresh()
        ucGetSTSFines.set(RequestSTSAuthorizedFines(sts))
        ucGetSTSFines.execute({
            viewState.hideProgress()
            viewState.clearErrorValue()
            when (form.state) {
                TABLES_STS_CHECKER,
                DOCUMENTS_STS_UPDATE,
                DOCUMENTS_STS_CHECKER -> {
                    eventBus.onNext(EventDocumentsRefresh(if (cacheName.isEmpty()) cacheValue else cacheName, cacheValue))
                    viewState.goToBack()
                }
                else -> {
                    viewState.clearBackStack()
                    viewState.goToNext(prepareNextForm(form.state, Pair(it.type, it.fines)))
                }
            }
        }, {
            viewState.hideProgress()
            when (form.state) {
                TABLES_STS_CHECKER,
                DOCUMENTS_STS_UPDATE,
                DOCUMENTS_STS_CHECKER -> {
                    eventBus.onNext(EventDocumentsRefresh(if (cacheName.isEmpty()) cacheValue else cacheName, cacheValue))
                    viewState.goToBack()
                }
                else -> {
                    viewState.errorSearchValue2()
                }
            }
        })
    }

    /**
     * Creates the document with the fixed type sts. Fines are pulled only in the completion
     * callback; the empty first callback ignores emitted values.
     */
    private fun createAuthorizedDocument(name: String, sts: String, sub: Boolean) {
        viewState.showProgress()
        ucCreateDocument.dispose()
        ucCreateDocument.refresh()
        ucCreateDocument.set(RequestDocument(name, sts, "sts", sub))
        ucCreateDocument.execute({

        }, {
            viewState.hideProgress()
            viewState.errorSearchValue()
        }, {
            pullAuthorizedFines(sts)
        })
    }

    /**
     * Maps the current state to the following form; any state other than the three listed throws.
     * From pullAuthorizedFines, MAIN_STS_CHECKER is the only listed state that reaches here,
     * because the tables and document states return earlier.
     */
    private fun prepareNextForm(current: FinesState, pair: Pair<EFine.Type, List<EFine>>) =
        when (current) {
            MAIN_ANON_STS_CHECKER -> FinesForm(
                MAIN_ANON_FINES_LIST,
                FinesDataset(cacheName, this.cacheValue, pair.first, pair.second)
            )

            MAIN_STS_CHECKER,
            TABLES_STS_CHECKER -> FinesForm(
                FinesState.TABLES,
                FinesDataset(cacheName, this.cacheValue, pair.first, pair.second)
            )
            else -> throw RuntimeException("Invalid scenario state.")
        }
}
