/*
 * Declares the screen a presenter drives to show a shop's company and bank billing details. Each
 * detail field has a hide call and a visualize call taking a nullable string, and the company and
 * bank groups each have a show/hide pair. Progress, container and error toggles cover loading.
 * Moxy records the calls so a reattached view can be rebuilt.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.shop.billings

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * As the default, AddToEndSingleStrategy keeps only the latest call of each method for replay, so
 * a reattached view gets the last value set for each field.
 */
@StateStrategyType(value = AddToEndSingleStrategy::class)
interface ShopBillingsView : MvpView {

    fun hideProgress()
    fun showProgress()
    fun showContainer()
    fun hideContainer()
    /**
     * Only this method overrides the default, so going back runs once instead of replaying on
     * every reattach.
     */
    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun goToBack()
    fun showErrorSW()
    fun hideErrorSW()
    fun hideCompanyBlock()
    fun showCompanyBlock()
    fun hideCompanyName()
    fun visualizeCompanyName(companyName: String?)
    fun hideCompanyAddress()
    fun visualizeCompanyAddress(companyAddress: String?)
    fun hideCompanyInn()
    fun visualizeCompanyInn(companyInn: String?)
    fun hideCompanyKpp()
    fun visualizeCompanyKpp(companyKpp: String?)
    fun hideBankBlock()
    fun showBankBlock()
    fun hideBankName()
    fun visualizeBankName(bankName: String?)
    fun hideBankAddress()
    fun visualizeBankAddress(bankAddress: String?)
    fun hideBankInn()
    fun visualizeBankInn(bankInn: String?)
    fun hideBankKpp()
    fun visualizeBankKpp(bankKpp: String?)
    fun hideBankBic()
    fun visualizeBankBic(bankBic: String?)
    fun hideBankCheckingAccount()
    fun visualizeBankCheckingAccount(checkingAccountNumber: String?)
    fun hideBankCorrespondentAccount()
    fun visualizeBankCorrespondentAccount(correspondentAccountNumber: String?)
    fun hideBankCorrespondentName()
    fun visualizeBankCorrespondentName(correspondentName: String?)

}
