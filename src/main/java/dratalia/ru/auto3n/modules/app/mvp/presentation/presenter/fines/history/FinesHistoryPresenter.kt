/*
 * Drives the fines history screen through Moxy. On the first view attach it sends the paid and
 * blocked lists from its form to the view. Each click handler only forwards a navigation command,
 * wrapping the chosen fine in a new FinesForm whose state tells the next screen what to show.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.fines.history

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.fines.EFine
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.FineInfoDataset
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.FinesForm
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.FinesHistoryDataset
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.FinesPaymentDocumentsDataset
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.history.FinesHistoryView

import moxy.InjectViewState
import moxy.MvpPresenter

@InjectViewState
class FinesHistoryPresenter(private val form: FinesForm): MvpPresenter<FinesHistoryView>(){

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Both casts assume the form's dataset is a FinesHistoryDataset; any other type throws
        // ClassCastException when the view first attaches.
        viewState.showHistory(
            (form.dataset as FinesHistoryDataset).paid,
            (form.dataset as FinesHistoryDataset).blocked
        )
    }

    fun clickedToBack(){
        viewState.goToBack()
    }

    fun clickedToFineInfo(fine: EFine){
        // Every fine opened from the history list is given EFine.Type.STS, whatever the fine
        // itself holds.
        viewState.goToFine(FinesForm(FinesForm.FinesState.FINE_INFO_HISTORY,
                FineInfoDataset(fine, EFine.Type.STS)))
    }

    fun clickedToDocuments(fine: EFine){
        viewState.goToDocuments(FinesForm(FinesForm.FinesState.PAYMENT_DOCUMENTS,
                FinesPaymentDocumentsDataset(fine)))
    }
}
