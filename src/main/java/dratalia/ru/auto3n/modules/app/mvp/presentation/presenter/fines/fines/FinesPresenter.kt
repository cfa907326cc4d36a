/*
 * Runs the fines screen: it loads the user's documents through GetDocumentsCase, then their fines
 * through GetFinesByStsCase, and shows them as tabs with one list per STS. Results are kept in
 * lateinit cache fields that are set only inside the success callbacks, so any method reading them
 * must run after a successful load or check isInitialized first. finesToPay holds the fines picked
 * for payment. It is rebuilt on each tab change and each load, and its size and sum drive the
 * payment button label. Payment and document events from the event bus reset the views and start a
 * reload.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.fines.fines

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.net.SocketTimeoutException

import dratalia.ru.auto3n.modules.app.mvp.bus.fines.Event
import dratalia.ru.auto3n.modules.app.mvp.bus.fines.EventDocumentsRefresh
import dratalia.ru.auto3n.modules.app.mvp.bus.fines.EventPaidWithCorrect
import dratalia.ru.auto3n.modules.app.mvp.bus.fines.EventPaidWithError
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.fines.EDocument
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.fines.EFine
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.fines.GetDocumentsCase
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.fines.GetFinesByStsCase
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.fines.req.ReqFines
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.fines.Document
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.Dataset
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.FineInfoDataset
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.FinesDataset
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.FinesForm
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.fines.FinesView
import dratalia.ru.auto3n.modules.app.utils.StateUtil
import dratalia.ru.auto3n.modules.app.utils.extensions.asSpaced

import moxy.InjectViewState
import moxy.MvpPresenter

@InjectViewState
class FinesPresenter(
        private val form: FinesForm,
        private val eventBus: Observable<Event>,
        private val ucGetFines: GetFinesByStsCase,
        private val ucGetDocuments: GetDocumentsCase) : MvpPresenter<FinesView>() {
    /**
     * Created in onFirstViewAttach and disposed in onDestroy.
     */
    private var dispEventBus: Disposable? = null
    /**
     * A set, so selecting the same fine again leaves a single entry, and count and sum stay
     * correct.
     */
    private val finesToPay = HashSet<EFine>()
    /**
     * The cache fields below are assigned only in successful load callbacks. Reading one earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var cachedDocuments: List<EDocument>
    private lateinit var cachedSts: List<EDocument>
    private lateinit var cachedReceipts: List<EDocument>
    private lateinit var cachedCategorized: Map<String, List<EFine>>
    private lateinit var cachedAllAsList: List<EFine>
    private lateinit var cachedPaid: List<EFine>
    private lateinit var cachedBlocked: List<EFine>
    private lateinit var cachedHistory: List<EFine>
    /**
     * Empty means the all-fines tab. Otherwise it is the key used to look up that tab's fines in
     * cachedCategorized.
     */
    private var selectedStsValue = ""
    /**
     * Last document name and value. init passes them to prepareTables for the TABLES state.
     */
    private var docName = ""
    private var docValue = ""

    /**
     * Drops the tab selection, reloads everything, and then reports the payment error.
     */
    fun checkErr() {
        disableViews()
        selectedStsValue = ""
        prepareTables()
        viewState.showErrorPayment()
    }

    fun check(docName: String, docValue: String) {
        disableViews()
        // The document is kept only when a specific STS tab was active. From the all-fines tab the
        // reload shows every fine.
        if (selectedStsValue.isNotEmpty()) {
            this.docName = docName
            this.docValue = docValue
            prepareTables(docName, docValue)
        } else {
            prepareTables()
        }
        viewState.showMessagePayment()
    }

    override fun onFirstViewAttach() {
        disableViews()
        // Each event first hides all panels, so only the outcome of that event stays visible.
        dispEventBus = eventBus.subscribe({
            disableViews()
            when (it) {
                is EventPaidWithError -> {
                    viewState.clearOrder()
                    viewState.paidWithError()
                }
                is EventPaidWithCorrect -> {
                    viewState.clearOrder()
                    viewState.paidWithCorrect(it.docName, it.docValue)
                }
                is EventDocumentsRefresh -> {
                    docName = it.docName
                    docValue = it.docValue
                    // The refreshed document becomes the selected tab. false makes prepareTables
                    // select it through selectTabWithoutRefresh2.
                    selectedStsValue = docValue
                    prepareTables(docName, docValue, false)
                }
                else -> {}
            }
        }, { it.printStackTrace() })
        // When a dataset is present it must be a FinesDataset, or the cast throws.
        if (form.dataset != null) {
            docName = (form.dataset as FinesDataset).name
            docValue = (form.dataset as FinesDataset).value
        }
        init(form.state, form.dataset)
        // The pending penalty is cleared before navigating, so it opens only once even if this
        // runs again.
        if (StateUtil.penalty != null) {
            val penalty = StateUtil.penalty
            StateUtil.penalty = null
            viewState.PUSHgoToFine(penalty!!)
        }
    }

    override fun onDestroy() {
        dispEventBus?.dispose()
        super.onDestroy()
    }

    /**
     * Hides every panel and error, so the next load starts from a blank screen.
     */
    private fun disableViews() {
        viewState.hideTabs()
        viewState.hideNoFines()
        viewState.hideProgress()
        viewState.hideContainer()
        viewState.hideNewDocument()
        viewState.hideErrorNoInternet()
        viewState.hideErrorSomethingWrong()
        viewState.hideErrorServiceUnavailable()
    }

    /**
     * With a connection present, a failed load is reported as service unavailable instead of no
     * internet.
     */
    fun internetAvailable() {
        viewState.hideErrorNoInternet()
        viewState.hideErrorSomethingWrong()
        viewState.showErrorServiceUnavailable()
    }

    fun internetUnAvailable() {
        viewState.showErrorNoInternet()
    }

    /**
     * Falls back to all fines when the selected STS has no category, as the view does.
     */
    private fun allFines(selectedStsValue: String): List<EFine> = if (selectedStsValue.isNotEmpty()) {
        // Example: a selected value with no entry in the map selects and sums across the whole
        // fine list.
        cachedCategorized[selectedStsValue] ?: cachedAllAsList
    } else cachedAllAsList

    /**
     * Sets the flag that trimFinesToPay later reads when it rebuilds the payment set.
     */
    private fun selectedAll(list: List<EFine>, selected: Boolean) = list.forEach { it.isSelected = selected }

    /**
     * Selecting adds every fine of the current tab. Deselecting empties the whole set, not only
     * this tab, and hides the button.
     */
    fun clickedSelectAll(selected: Boolean) {
        val list = allFines(selectedStsValue)
        selectedAll(list, selected)
        if (selected) {
            finesToPay.addAll(list)
            viewState.showPaymentAction("Оплатить все — ${calculateSum(finesToPay)}₽ ")
        } else {
            finesToPay.clear()
            viewState.hidePaymentAction()
        }
        viewState.updateAllSelect(selected)
        viewState.updateSelectAllFines(selected)
    }

    /**
     * After the set changes, the "select all" box is ticked only when the set size equals the size
     * of the current tab's list. Example: a tab with 3 fines and 3 selected gives true, and 2 of 3
     * gives false.
     */
    fun clickedSelectFine(fine: EFine, selected: Boolean) {
        fine.isSelected = selected
        if (selected) finesToPay.add(fine) else finesToPay.remove(fine)
        if (finesToPay.isNotEmpty()) {
            viewState.showPaymentAction("Оплатить ${finesToPay.size} — ${calculateSum(finesToPay)}₽ ")
        } else {
            viewState.hidePaymentAction()
        }
        if (selectedStsValue.isEmpty()) {
            if (finesToPay.size != cachedAllAsList.size) {
                viewState.updateAllSelect(false)
            } else {
                viewState.updateAllSelect(true)
            }
        } else {
            val c = cachedCategorized[selectedStsValue]
            // If the tab has no category entry, "select all" stays unticked whatever is selected.
            if (c == null) {
                viewState.updateAllSelect(false)
            } else {
                if (finesToPay.size == c.size) {
                    viewState.updateAllSelect(true)
                } else {
                    viewState.updateAllSelect(false)
                }
            }
        }
        viewState.updateSelectByFine(fine, selected)
    }

    /**
     * Adds priceToPay over the set. A whole total is formatted as an Int, so 500.0 + 1000.0 passes
     * 1500 to asSpaced, while 250.5 is passed as a Double.
     */
    private fun calculateSum(fines: Set<EFine>): String {
        var sum = 0.0
        fines.forEach { sum += it.priceToPay }
        return if (sum % 1 == 0.toDouble()) sum.toInt().asSpaced() else sum.asSpaced()
    }

    /**
     * Retries from scratch with no selected document.
     */
    fun clickedAgain() {
        disableViews()
        prepareTables()
    }

    fun clickedToBack() {
        viewState.goToBack()
    }

    /**
     * Needs a completed fines load, since cachedPaid and cachedBlocked are read without an
     * initialization check.
     */
    fun clickedToHistory() {
        viewState.goToHistory(cachedPaid, cachedBlocked)
    }

    /**
     * Before documents are loaded, the documents screen opens with an empty list.
     */
    fun clickedToDocuments() {
        if (::cachedSts.isInitialized) {
            viewState.goToDocuments(cachedSts)
        } else {
            viewState.goToDocuments(emptyList())
        }
    }

    fun clickedToNewDocument() {
        viewState.goToNewDocument()
    }

    fun clickedToPay() {
        // Passes a new list, so later changes to the set do not alter the list handed to
        // navigation.
        viewState.goToPayByFines(finesToPay.toList())
    }

    fun clickedToFine(fine: EFine) {
        // The anonymous list leads to the anonymous fine card, and every other state leads to
        // FINE_INFO. The fine type comes from the dataset, with STS as the default.
        val state = when (form.state) {
            FinesForm.FinesState.MAIN_ANON_FINES_LIST -> FinesForm.FinesState.MAIN_ANON_FINE_INFO
            else -> FinesForm.FinesState.FINE_INFO
        }
        val type: EFine.Type = if (form.dataset != null) {
            (form.dataset as FinesDataset).type
        } else {
            EFine.Type.STS
        }
        val dataset: Dataset = FineInfoDataset(fine, type)
        viewState.goToFine(FinesForm(state, dataset))
    }

    fun clickedToAuthorization() {
        viewState.goToAuthorization()
    }

    /**
     * Position 0 is the all-fines tab, and position n maps to cachedSts[n - 1], so position 2
     * shows cachedSts[1]. With a single STS, that STS is shown whatever the position. This needs
     * cachedSts to be loaded.
     */
    fun refreshFines(position: Int, tagValue: String) {
        if (cachedSts.size == 1) {
            showFinesForSelection(cachedSts[0])
        } else if (position == 0) {
            showFinesForSelection()
        } else {
            showFinesForSelection(cachedSts[position - 1])
        }
        // The selection is stored after the list is drawn, and the payment set is rebuilt for the
        // new tab.
        selectedStsValue = tagValue
        trimFinesToPay(tagValue)
        viewState.selectTabWithoutRefresh(tagValue)
    }

    /**
     * Rebuilds finesToPay from the isSelected flags of the current tab's list. A lone fine is
     * added even if unselected. Labels: a single fine gives "Оплатить", all fines selected give
     * "Оплатить все" with the sum, and a partial choice gives the count and the sum, for example 2
     * of 5 gives "Оплатить 2 — …".
     */
    private fun trimFinesToPay(selectedStsValue: String) {
        finesToPay.clear()
        // Before any fines load there is nothing to select, so the button is hidden.
        if (!::cachedAllAsList.isInitialized) {
            viewState.hidePaymentAction()
            return
        }
        if (selectedStsValue.isEmpty()) {
            if (cachedAllAsList.size == 1) {
                finesToPay.addAll(cachedAllAsList)
            } else {
                cachedAllAsList.forEach { if (it.isSelected) finesToPay.add(it) }
            }
            if (finesToPay.isNotEmpty()) {
                if (finesToPay.size == cachedAllAsList.size && finesToPay.size == 1) {
                    viewState.showPaymentAction("Оплатить")
                } else if (finesToPay.size == cachedAllAsList.size) {
                    viewState.updateAllSelect(true)
                    viewState.showPaymentAction("Оплатить все — ${calculateSum(finesToPay)}₽ ")
                } else {
                    viewState.showPaymentAction("Оплатить ${finesToPay.size} — ${calculateSum(finesToPay)}₽ ")
                }
            } else {
                viewState.hidePaymentAction()
            }
        } else {
            val c = if (::cachedCategorized.isInitialized) cachedCategorized[selectedStsValue] else null
            if (c != null) {
                if (c.size == 1) {
                    finesToPay.addAll(c)
                } else {
                    c.forEach { if (it.isSelected) finesToPay.add(it) }
                }
            }
            if (finesToPay.isNotEmpty()) {
                // The map lookup can be asserted here, because the set is non-empty only when the
                // category list c was found.
                if (finesToPay.size == cachedCategorized[selectedStsValue]!!.size && finesToPay.size == 1) {
                    viewState.showPaymentAction("Оплатить")
                } else if (finesToPay.size == cachedCategorized[selectedStsValue]!!.size) {
                    viewState.updateAllSelect(true)
                    viewState.showPaymentAction("Оплатить все — ${calculateSum(finesToPay)}₽ ")
                } else {
                    viewState.showPaymentAction("Оплатить ${finesToPay.size} — ${calculateSum(finesToPay)}₽ ")
                }
            } else {
                viewState.hidePaymentAction()
            }
        }
    }

    /**
     * Adds every UNPAID fine to the payment set and reports whether there was at least one.
     */
    private fun prepareUnpaid(list: List<EFine>): Boolean {
        var anyUnpaid = false
        list.forEach {
            if (it.status == EFine.PayStatus.UNPAID) {
                anyUnpaid = true
                finesToPay.add(it)
            }
        }
        return anyUnpaid
    }

    /**
     * Chooses the screen mode from the state and the dataset type. Without a FinesDataset only
     * TABLES is accepted, and any other state throws. A FinesDataset with a state not listed does
     * nothing.
     */
    private fun init(state: FinesForm.FinesState, dataset: Dataset?) {
        if (dataset is FinesDataset) {
            when (state) {
                FinesForm.FinesState.MAIN_ANON_FINES_LIST -> {
                    viewState.viewAsAnonymous()
                    if (dataset.list.isNotEmpty()) {
                        viewState.showFinesAsListAnonymous(dataset.type, dataset.list)
                    } else {
                        viewState.showNoFinesAnonymous()
                    }
                }
                FinesForm.FinesState.FINES_LIST -> {
                    viewState.viewAsAuthorized()
                    viewState.hideActions()
                    if (dataset.list.isNotEmpty()) {
                        viewState.showFinesAsListAuthorized(dataset.type, dataset.list)
                        if (prepareUnpaid(dataset.list)) {
                            viewState.showPaymentAction("Оплатить")
                        } else {
                            viewState.hidePaymentAction()
                        }
                    } else {
                        viewState.showNoFinesAuthorized()
                    }
                }
                FinesForm.FinesState.TABLES -> {
                    viewState.viewAsAuthorized()
                    viewState.hideBack()
                    prepareTables(docName, docValue)
                }
                else -> {
                }
            }
        } else {
            if (state == FinesForm.FinesState.TABLES) {
                viewState.viewAsAuthorized()
                viewState.hideBack()
                prepareTables()
            } else {
                throw IllegalStateException("Неверный объект инициализации для экрана \"Штрафы\": $dataset")
            }
        }
    }

    /**
     * Loads documents, then hands the STS list to prepareFines. docName and docValue pick the tab
     * to select. isNeed picks which tab selection call is used.
     */
    private fun prepareTables(docName: String = "", docValue: String = "", isNeed: Boolean = true) {
        viewState.hideTabs()
        viewState.hideNoFines()
        viewState.showProgress()
        viewState.hideNewDocument()

        ucGetDocuments.dispose()
        ucGetDocuments.refresh()
        ucGetDocuments.execute({
            // A user with no STS leaves the scenario, and the caches are left untouched.
            if (it.sts.isEmpty()) {
                viewState.dropScenario()
            } else {
                cachedSts = it.sts
                cachedReceipts = it.receipt
                cachedDocuments = it.documents
                // The add-document button appears only below 10 documents: 9 shows it, 10 hides
                // it.
                if (it.documents.size < MAX_DOCUMENTS) {
                    viewState.showNewDocument()
                }

                // The name wins over the value. Name "A" with value "B" selects "A", and an empty
                // name with value "B" selects "B".
                val selectedDocument = when {
                    docName.isEmpty() && docValue.isEmpty() -> ""
                    docName.isNotEmpty() -> docName
                    else -> docValue
                }
                viewState.hideProgress()
                viewState.showTabs(cachedSts, selectedDocument)
                if (isNeed) {
                    viewState.selectTabWithoutRefresh(selectedDocument)
                } else {
                    viewState.selectTabWithoutRefresh2(selectedDocument)
                }

                // With no document, all fines are shown. Otherwise a Document keyed by docValue
                // alone selects the fines.
                if (docName.isEmpty() && docValue.isEmpty()) {
                    prepareFines(cachedSts)
                } else {
                    prepareFines(cachedSts, Document("sts", docValue))
                }
            }
        }, {
            it.printStackTrace()
            viewState.hideProgress()
            // A timeout is shown as a generic error. Any other failure asks the view to check the
            // connection.
            if (it is SocketTimeoutException) {
                viewState.showErrorSomethingWrong()
            } else {
                viewState.checkInternetConnection()
            }
        })
    }

    /**
     * Runs first in each successful fines load, so no selection carries over from earlier data.
     */
    private fun disposeData() {
        viewState.hidePaymentAction()
        finesToPay.clear()
    }

    /**
     * A list with one fine selects it automatically and shows the plain pay label.
     */
    private fun showFines(fines: List<EFine>) {
        if (fines.isEmpty()) {
            viewState.showNoFinesAuthorized()
        } else {
            viewState.showFinesAsListAuthorized(EFine.Type.STS, fines)
            if (fines.size == 1) {
                finesToPay.addAll(fines)
                viewState.showPaymentAction("Оплатить")
            }
        }
    }

    /**
     * Redraws from the caches without a network call. With a null document, all fines are shown.
     * With a document whose value is not a key in cachedCategorized, all fines are shown as well.
     * Otherwise that document's list is shown.
     */
    private fun showFinesForSelection(document: EDocument? = null) {
        viewState.hideNoFines()
        viewState.hideContainer()
        viewState.hidePaymentAction()
        if (document == null) {
            if (::cachedAllAsList.isInitialized && cachedAllAsList.isEmpty()) {
                viewState.showNoFinesAuthorized()
                return
            }
        }
        if (document == null) {
            if (::cachedAllAsList.isInitialized) viewState.showFinesAsListAuthorized(EFine.Type.STS, cachedAllAsList)
        } else {
            if (::cachedCategorized.isInitialized) {
                val selectedFines = cachedCategorized[document.value]
                if (selectedFines == null) {
                    if (document.value !in cachedCategorized.keys) {
                        showFines(cachedAllAsList)
                    } else {
                        showFines(emptyList())
                    }
                } else {
                    showFines(selectedFines)
                }
            }
        }
    }

    /**
     * if document == null then all fines
     */
    private fun prepareFines(documents: List<EDocument>, document: EDocument? = null) {
        // Clears the fines area and shows the fines progress indicator while the request runs.
        viewState.hideHistory()
        viewState.hideNoFines()
        viewState.hideContainer()
        viewState.hidePaymentAction()
        viewState.showFinesProgress()
        viewState.hideErrorSomethingWrong()

        // The request always covers the whole given document list. The selected document only
        // filters the result afterwards.
        ucGetFines.dispose()
        ucGetFines.refresh()
        ucGetFines.set(ReqFines(documents))
        ucGetFines.execute({

            // The selection is dropped before the new caches replace the old ones.
            disposeData()

            cachedPaid = it.paid
            cachedBlocked = it.blocked
            cachedHistory = it.history
            cachedAllAsList = it.allAsList
            cachedCategorized = it.categorized

            // The history entry appears only when there is history.
            if (cachedHistory.isNotEmpty()) viewState.showHistory()


            if (document == null) {
                // With all fines requested and none found, the empty state is shown and the
                // callback ends early.
                if (cachedAllAsList.isEmpty()) {
                    viewState.showNoFinesAuthorized()
                    viewState.hideProgress()
                    viewState.showTabs()
                    return@execute
                }
            }

            /**
             * document == null eg all fines
             * document != null selected document
             * */
            if (document == null) {
                viewState.showFinesAsListAuthorized(EFine.Type.STS, cachedAllAsList)
                if (cachedAllAsList.size == 1) {
                    finesToPay.addAll(cachedAllAsList)
                    viewState.showPaymentAction("Оплатить")
                }
            } else {
                // Same rule as showFinesForSelection: an unknown key falls back to every fine.
                val selectedFines = cachedCategorized[document.value]
                if (selectedFines == null) {
                    if (document.value !in cachedCategorized.keys) {
                        showFines(cachedAllAsList)
                    } else {
                        showFines(emptyList())
                    }
                } else {
                    showFines(selectedFines)
                }
            }
            viewState.hideProgress()
            viewState.showTabs()
        }, {
            // On failure the caches keep their earlier values, or stay uninitialized if nothing
            // has loaded yet.
            it.printStackTrace()
            viewState.hideNoFines()
            viewState.hideProgress()
            viewState.hideContainer()
            viewState.hidePaymentAction()
            if (it is SocketTimeoutException) {
                viewState.showErrorSomethingWrong()
            } else {
                viewState.checkInternetConnection()
            }
        })
    }

    companion object {
        /**
         * Document count at which the add-document button is no longer shown.
         */
        private const val MAX_DOCUMENTS = 10
    }
}
