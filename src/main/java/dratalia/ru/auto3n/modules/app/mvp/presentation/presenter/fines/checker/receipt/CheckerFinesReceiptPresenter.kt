/*
 * Runs the fines check by receipt. The receipt value held by the base class is wrapped in an
 * anonymous or an authorized request, chosen by the form's state, and passed to GetFinesCase. On
 * success the view moves to a fines list form that carries the result. Progress is shown while
 * each request runs, and search failures are reported to the view as an error.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.fines.checker.receipt

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.fines.EFine
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.fines.GetFinesCase
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.fines.req.RequestFines
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.fines.req.RequestReceiptAnonymousFines
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.fines.req.RequestReceiptAuthorizedFines
import dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.fines.checker.CheckerFinesPresenter
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.FinesDataset
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.FinesForm
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.FinesForm.FinesState
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.checker.CheckFinesView
import moxy.InjectViewState

@InjectViewState
class CheckerFinesReceiptPresenter(
    private val form: FinesForm,
    private val ucGetReceiptFines: GetFinesCase
) : CheckerFinesPresenter<CheckFinesView>() {

    /**
     * For any state other than these four receipt checker states, the empty branch runs and the
     * click does nothing.
     */
    override fun clickedToCheckFines() {
        when (form.state) {
            FinesState.MAIN_ANON_RECEIPT_CHECKER ->
                this.tryAnonymousFines()
            FinesState.MAIN_RECEIPT_CHECKER,
            FinesState.TABLES_RECEIPT_CHECKER,
            FinesState.DOCUMENTS_RECEIPT_CHECKER ->
                this.tryAuthorizedFines()
            else -> {}
        }
    }

    override fun tryAnonymousFines() {
        // An empty value, such as before any valueEntered call, shows an error and sends no
        // request.
        if (cacheValue.isEmpty()) {
            viewState.errorEmptyValue()
            return
        }
        val req: RequestFines = RequestReceiptAnonymousFines(cacheValue)
        tryGetFines(req)
    }

    override fun tryAuthorizedFines() {
        if (cacheValue.isEmpty()) {
            viewState.errorEmptyValue()
            return
        }
        val req: RequestFines = RequestReceiptAuthorizedFines(cacheValue)
        tryGetFines(req)
    }

    private fun tryGetFines(req: RequestFines) {
        viewState.showProgress()
        // Dispose and refresh run before set and execute on every call, so the use case is reset
        // before each new request is handed to it.
        ucGetReceiptFines.dispose()
        ucGetReceiptFines.refresh()
        ucGetReceiptFines.set(req)
        ucGetReceiptFines.execute(
            {
                viewState.hideProgress()
                viewState.clearErrorValue()
                // Success clears any error on screen, then passes the result's type and fines to
                // prepareNextForm together with the state that chose the request.
                viewState.goToNext(prepareNextForm(form.state, Pair(it.type, it.fines)))
            }
            ,
            {
                viewState.hideProgress()
                viewState.errorSearchValue()
            }
        )
    }

    /**
     * Maps the checker state to the next form. MAIN_ANON_RECEIPT_CHECKER leads to
     * MAIN_ANON_FINES_LIST, and the three authorized states lead to FINES_LIST. In every case the
     * dataset holds an empty first field, the receipt value, the fine type and the fines. Any
     * other state throws a RuntimeException.
     */
    private fun prepareNextForm(current: FinesState, pair: Pair<EFine.Type, List<EFine>>): FinesForm {
        val next: FinesForm
        when (current) {
            FinesState.MAIN_ANON_RECEIPT_CHECKER -> {
                val dataset: FinesDataset =
                    FinesDataset("", this.cacheValue, pair.first, pair.second)
                next =
                    FinesForm(FinesState.MAIN_ANON_FINES_LIST, dataset)
            }
            FinesState.MAIN_RECEIPT_CHECKER,
            FinesState.TABLES_RECEIPT_CHECKER,
            FinesState.DOCUMENTS_RECEIPT_CHECKER -> {
                val dataset: FinesDataset =
                    FinesDataset("", this.cacheValue, pair.first, pair.second)
                next =
                    FinesForm(FinesState.FINES_LIST, dataset)
            }
            else ->
                throw RuntimeException("Invalid scenario state.")
        }
        return next
    }

}
