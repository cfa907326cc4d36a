/*
 * Runs the fine payment page. At construction it reads the payment URL and the document name and
 * number from the form, and on first attach it tells the view to start with that URL. Page-loading
 * callbacks toggle the progress indicator. When the view reports the payment result, the presenter
 * publishes a matching event on the shared PublishSubject and then sends the view back to the
 * tables.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.fines.payment

import io.reactivex.subjects.PublishSubject

import dratalia.ru.auto3n.modules.app.mvp.bus.fines.Event
import dratalia.ru.auto3n.modules.app.mvp.bus.fines.EventPaidWithCorrect
import dratalia.ru.auto3n.modules.app.mvp.bus.fines.EventPaidWithError
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.FinesForm
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.FinesPaymentDataset
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.payment.FinesPaymentView

import moxy.InjectViewState
import moxy.MvpPresenter

@InjectViewState
class FinesPaymentPresenter(form: FinesForm,
                            private val eventBus: PublishSubject<Event>): MvpPresenter<FinesPaymentView>() {

    /**
     * These three fields cast the dataset eagerly, so a form without a FinesPaymentDataset fails
     * while the presenter is being built, not when the view attaches.
     */
    private val urlPayment: String = (form.dataset as FinesPaymentDataset).paymentInfo.getUrlPayment()
    private val docName: String = (form.dataset as FinesPaymentDataset).docName
    private val docNumber: String = (form.dataset as FinesPaymentDataset).docNumber

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.start(urlPayment)
    }

    fun clickedToBack(){ viewState.goToBack() }

    fun pageLoadingStarted(){ viewState.showProgress() }

    fun pageLoadingFinished(){ viewState.hideProgress() }

    fun checkedError(){
        // The event is pushed before navigating, so subscribers receive it even though the view
        // leaves this page right after.
        eventBus.onNext(EventPaidWithError)
        viewState.dropToTables()
    }

    fun checkedSuccess(){
        // Only the success event carries the document name and number taken at construction.
        eventBus.onNext(EventPaidWithCorrect(docName, docNumber))
        viewState.dropToTables()
    }

    fun openPdfFile(url: String){
        viewState.openPdfFile(url)
    }
}
