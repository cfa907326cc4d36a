/*
 * Loads an agent's billing details from WebRepository and renders a company block and a bank
 * block. prepare runs on the first attach and again on retry. It hides the error and the
 * container, cancels any earlier load, and shows progress. Then it fetches on the async scheduler
 * and renders on the main one. Each field is either shown with its value or hidden, depending on
 * the matching has-check. The container is shown only when at least one of the two blocks has
 * data.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.shop

import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.shop.EShopProfileBillings
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.repo.WebRepository
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.shop.billings.ShopBillingsView

import moxy.InjectViewState
import moxy.MvpPresenter

@InjectViewState
class ShopBillingsPresenter constructor(private val agentId: Long,
                                        private val main: Scheduler,
                                        private val async: Scheduler,
                                        private val web: WebRepository) : MvpPresenter<ShopBillingsView>() {

    /**
     * Holds the current load so that a new prepare can cancel it. It is null before the first
     * load.
     */
    private var dispBillings: Disposable? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        prepare()
    }

    fun clickedToBack() { viewState.goToBack() }

    /**
     * Retry simply reruns the full load, including the reset and the cancel.
     */
    fun clickedToAgain() { prepare() }

    /**
     * Clears any earlier error and content before a load, so a retry never shows stale data next
     * to the progress.
     */
    private fun disable() {
        viewState.hideErrorSW()
        viewState.hideContainer()
    }

    private fun prepare() {
        disable()

        // Cancelling the previous load keeps an older response from rendering over a newer one
        // when retry is pressed during loading.
        if (dispBillings != null && dispBillings?.isDisposed == false)
            dispBillings?.dispose()

        viewState.showProgress()

        // The request runs on async and its results are delivered on main. On error, the stack
        // trace is printed, the error view is shown and progress is hidden. The container stays
        // hidden because of disable.
        dispBillings = web.getShopProfileBillings(agentId)
                .subscribeOn(async)
                .observeOn(main)
                .subscribeBy(onError = {
                    it.printStackTrace()
                    viewState.showErrorSW()
                    viewState.hideProgress()
                }, onNext = { billings ->
                    // non-short-circuit so both blocks are always rendered
                    if (tryCompany(billings) or tryBank(billings))
                        viewState.showContainer()
                    else
                        viewState.hideContainer()

                    viewState.hideProgress()
                })
    }

    /**
     * Returns whether the company block is shown. When the company is absent, only the block is
     * hidden and its fields are left untouched.
     */
    private fun tryCompany(billing: EShopProfileBillings): Boolean {
        if (!billing.hasCompany()) {
            viewState.hideCompanyBlock()
            return false
        }

        if (billing.hasCompanyName())       viewState.visualizeCompanyName(billing.companyName)
        else                                viewState.hideCompanyName()

        if (billing.hasCompanyAddress())    viewState.visualizeCompanyAddress(billing.companyAddress)
        else                                viewState.hideCompanyAddress()

        if (billing.hasCompanyInn())        viewState.visualizeCompanyInn(billing.companyInn)
        else                                viewState.hideCompanyInn()

        if (billing.hasCompanyKpp())        viewState.visualizeCompanyKpp(billing.companyKpp)
        else                                viewState.hideCompanyKpp()

        // The block is shown after every field has been set or hidden, so it never appears
        // half-filled.
        viewState.showCompanyBlock()
        return true
    }

    /**
     * Same pattern as tryCompany for the eight bank fields. It returns false and hides the block
     * when there is no bank data.
     */
    private fun tryBank(billing: EShopProfileBillings): Boolean {
        if (!billing.hasBank()) {
            viewState.hideBankBlock()
            return false
        }

        if (billing.hasBankName())      viewState.visualizeBankName(billing.bankName)
        else                            viewState.hideBankName()

        if (billing.hasBankAddress())   viewState.visualizeBankAddress(billing.bankAddress)
        else                            viewState.hideBankAddress()

        if (billing.hasBankInn())       viewState.visualizeBankInn(billing.bankInn)
        else                            viewState.hideBankInn()

        if (billing.hasBankKpp())       viewState.visualizeBankKpp(billing.bankKpp)
        else                            viewState.hideBankKpp()

        if (billing.hasBankBic())       viewState.visualizeBankBic(billing.bankBic)
        else                            viewState.hideBankBic()

        if (billing.hasBankCheckingAccount())           viewState.visualizeBankCheckingAccount(billing.bankCheckingAccount)
        else                                            viewState.hideBankCheckingAccount()

        if (billing.hasBankCorrespondentAccount())      viewState.visualizeBankCorrespondentAccount(billing.bankCorrespondentAccount)
        else                                            viewState.hideBankCorrespondentAccount()

        if (billing.hasBankCorrespondentName())         viewState.visualizeBankCorrespondentName(billing.bankCorrespondentName)
        else                                            viewState.hideBankCorrespondentName()

        viewState.showBankBlock()
        return true
    }

}
