/*
 * Loads and shows the payment documents for one fine as a chain of WebRepository requests: payment
 * info, then extended info, then the payment order. Each step starts the next only on success, and
 * only when the checked flag and the fine's payments allow it. On first attach every section is
 * hidden and the view is asked to check permission; the chain begins only through
 * permissionGranted, while clickedCheck can start the order step directly. Each stage keeps its
 * own Disposable, which is replaced before every new request and disposed in onDestroy.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.fines.payments

import android.annotation.SuppressLint
import android.net.Uri

import androidx.core.content.FileProvider

import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import java.io.File

import dratalia.ru.auto3n.Auto3NApplication
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.repo.WebRepository
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.FinesForm
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.FinesPaymentDocumentsDataset
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.payments.FinesPaymentsView

import moxy.InjectViewState
import moxy.MvpPresenter

@InjectViewState
class FinesPaymentsPresenter(private val form: FinesForm,
                             private var checked: Boolean,
                             private val first: Boolean,
                             private val web: WebRepository) : MvpPresenter<FinesPaymentsView>() {

    /**
     * Each Disposable holds the live request of one stage, so a repeated call cancels the earlier
     * one and its result never reaches the view.
     */
    private var dispInfo: Disposable? = null
    private var dispInfoExtended: Disposable? = null
    private var dispOrder: Disposable? = null

    /**
     * Stays empty until extended info loads; callers then fall back to the fine's
     * paymentTransactionId.
     */
    private var transactionId: String = ""

    fun permissionGranted() { prepare() }

    /**
     * A null file, for example a document that never loaded, makes the view show an error instead
     * of opening anything.
     */
    fun clickedOpenFile(file: File?) {
        when {
            file != null -> viewState.openPdfFile(file)
            else -> viewState.errorCantOpenPdfFile()
        }
    }

    /**
     * Hides every section and disables sharing, so the screen starts empty until results arrive.
     */
    private fun drop() {
        viewState.hideActions()
        viewState.disableShare()
        viewState.hidePaymentInfo()
        viewState.hidePaymentOrder()
        viewState.hidePaymentInfoExtended()
    }

    @SuppressLint("CheckResult")
    private fun prepare() {
        viewState.hideActions()
        // Assumes a FinesPaymentDocumentsDataset; any other dataset type throws ClassCastException
        // here.
        val dataset: FinesPaymentDocumentsDataset = form.dataset as FinesPaymentDocumentsDataset
        prepareInfo(dataset.fine.paymentId)
    }

    @SuppressLint("CheckResult")
    private fun prepareInfo(id: Long) {
        // Progress stays visible until this request ends, either way.
        viewState.showProgress()
        if (dispInfo != null && !dispInfo!!.isDisposed) {
            dispInfo!!.dispose()
        }

        // The request runs on the IO scheduler and results are handled on the main thread, where
        // the view may be touched. On error the info is hidden, the checker is shown and actions
        // become available again.
        dispInfo = web.getPaymentInfoPdf(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {
                            it.printStackTrace()
                            viewState.hideProgress()
                            viewState.hideInfoAndShowChecker()
                            viewState.showActions()
                        },
                        onNext = {
                            viewState.showPaymentInfo(it)
                            viewState.hideProgress()
                            viewState.enableShare()

                            when (!checked && !(form.dataset as FinesPaymentDocumentsDataset).fine.hasPayments()) {
                                // Not checked and no payments on the fine: show the checker.
                                // Example: checked=false and hasPayments()=false take this branch.
                                true -> {
                                    viewState.hideInfoAndShowChecker()
                                    viewState.showActions()
                                }
                                // With payments, extended info is fetched whatever checked is;
                                // with checked=true and no payments, the info is shown without the
                                // checker.
                                false -> {
                                    when ((form.dataset as FinesPaymentDocumentsDataset).fine.hasPayments()) {
                                        true -> {
                                            prepareInfoExtended((form.dataset as FinesPaymentDocumentsDataset).fine.paymentId, (form.dataset as FinesPaymentDocumentsDataset).fine.paymentTransactionId)
                                        }
                                        false -> {
                                            viewState.showInfoAndHideChecker()
                                            viewState.showActions()
                                        }
                                    }
                                }
                            }


                        }
                )
    }

    @SuppressLint("CheckResult")
    private fun prepareInfoExtended(id: Long, transactionId: String) {
        // Cancels a previous extended-info request still running, so only the latest result is
        // shown.
        if (dispInfoExtended != null && !dispInfoExtended!!.isDisposed) {
            dispInfoExtended!!.dispose()
        }

        // Actions stay hidden until this request ends.
        viewState.hideActions()

        // onNext shows only the second component of the result and stores the transaction id for
        // later order requests.
        dispInfoExtended = web.getPaymentExtendedInfoPdf(id, transactionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {
                            it.printStackTrace()
                            viewState.hideProgress()
                            viewState.hideInfoAndShowChecker()
                            viewState.showActions()
                        },
                        onNext = {
                            viewState.showPaymentInfoExtended(it.second)
                            viewState.hideProgress()
                            this.transactionId = transactionId
                            when (checked) {
                                // Not checked yet: show the checker and stop; clickedCheck later
                                // starts the order with the stored transactionId.
                                false -> {
                                    viewState.hideInfoAndShowChecker()
                                    viewState.showActions()
                                }
                                true -> {
                                    // Here transactionId is the parameter, which shadows the
                                    // field. An empty value falls back to the fine's
                                    // paymentTransactionId.
                                    prepareOrder((form.dataset as FinesPaymentDocumentsDataset).fine.paymentId, if(transactionId.isNotEmpty()) transactionId else (form.dataset as FinesPaymentDocumentsDataset).fine.paymentTransactionId)
                                    viewState.refreshTimer()
                                }
                            }
                        }
                )
    }

    @SuppressLint("CheckResult")
    private fun prepareOrder(id: Long, transactionId: String) {
        // Progress is shown and actions hidden before the old order request is cancelled.
        viewState.showProgress()
        viewState.hideActions()

        if (dispOrder != null && !dispOrder!!.isDisposed) {
            dispOrder!!.dispose()
        }

        // On success the order is shown and actions stay hidden; on error the branch below depends
        // on checked.
        dispOrder = web.getPaymentOrderPdf(id, transactionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {
                            it.printStackTrace()
                            viewState.hideProgress()
                            when (checked){
                                // Checked: show the info without the checker and scroll to the
                                // end; otherwise show the checker again. Actions return in both
                                // cases.
                                true -> {
                                    viewState.showInfoAndHideChecker()
                                    viewState.moveToEnd()
                                }
                                false -> viewState.hideInfoAndShowChecker()
                            }
                            viewState.showActions()
                                  },
                        onNext = {
                            viewState.showPaymentOrder(it)
                            viewState.hideProgress()
                            viewState.hideActions()
                        }
                )
    }

    /**
     * drop runs before checkPermission, so the view starts with nothing visible while permission
     * is resolved.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        drop()
        viewState.checkPermission()
    }

    /**
     * Disposing all three requests keeps callbacks from reaching the view after destroy; safe-call
     * skips stages that never started.
     */
    override fun onDestroy() {
        dispInfo?.dispose()
        dispInfoExtended?.dispose()
        dispOrder?.dispose()
        super.onDestroy()
    }

    /**
     * Null files are skipped, so the list holds one URI per loaded document, in info, extended,
     * order order. Example: info and order present gives two URIs. An empty list is still passed
     * to goToShare.
     */
    fun clickedToShare(infoFile: File?, infoExtendedFile: File?, orderFile: File?) {
        val list = ArrayList<Uri>()
        if (infoFile != null) {
            list.add(FileProvider.getUriForFile(Auto3NApplication.getContext(), "dratalia.ru.auto3n.provider.GenericFileProvider", infoFile))
        }
        if (infoExtendedFile != null) {
            list.add(FileProvider.getUriForFile(Auto3NApplication.getContext(), "dratalia.ru.auto3n.provider.GenericFileProvider", infoExtendedFile))
        }
        if (orderFile != null) {
            list.add(FileProvider.getUriForFile(Auto3NApplication.getContext(), "dratalia.ru.auto3n.provider.GenericFileProvider", orderFile))
        }
        viewState.goToShare(list)
    }

    fun clickedToBack() {
        viewState.goToBack()
    }

    /**
     * checked is set before the request, so the order's error handler takes the checked branch.
     * doCheck is called as soon as the request starts, with the payment id as a decimal string,
     * before any result arrives.
     */
    fun clickedCheck() {
        checked = true
        prepareOrder((form.dataset as FinesPaymentDocumentsDataset).fine.paymentId, if(transactionId.isNotEmpty()) transactionId else (form.dataset as FinesPaymentDocumentsDataset).fine.paymentTransactionId)
        viewState.doCheck((form.dataset as FinesPaymentDocumentsDataset).fine.paymentId.toString())
    }

}
