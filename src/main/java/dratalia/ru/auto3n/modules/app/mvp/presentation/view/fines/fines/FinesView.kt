/*
 * Declares every command a presenter can send to the fines screen: navigation, progress, error and
 * empty-state toggles, tabs, fine lists and selection updates. Each method carries a Moxy state
 * strategy. The strategy decides what happens to a call in the view state's queue: it may be kept
 * and replayed to a view that attaches later, kept only as its latest call, run just once, or
 * never queued. Methods without their own annotation take the interface-level strategy.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.fines

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.fines.EDocument
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.fines.EFine
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.FinesForm
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SingleStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * Default for every unannotated method. A repeat call replaces that method's earlier queued call
 * and moves to the end, so a view that attaches later gets the latest call of each such method, in
 * call order.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface FinesView : MvpView {

    /**
     * Empties the whole queue and keeps only this call, so nothing set before clearOrder is
     * replayed to a view that attaches later.
     */
    @StateStrategyType(SingleStateStrategy::class)
    fun clearOrder()

    /**
     * Runs once, either on the attached views or on the next view to attach, and is then dropped
     * from the queue, so it does not repeat when a view attaches again.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun paidWithCorrect(docName: String, docValue: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun paidWithError()

    fun checkInternetConnection()

    fun hideErrorNoInternet()
    fun showErrorNoInternet()


    @StateStrategyType(OneExecutionStateStrategy::class)
    fun PUSHgoToFine(form: FinesForm)


    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goToBack()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goToNewDocument()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goToAuthorization()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goToFine(form: FinesForm)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goToHistory(paid: List<EFine>, blocked: List<EFine>)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goToPayByFines(list: List<EFine>)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goToDocuments(documents: List<EDocument>)


    fun hideProgress()
    fun showProgress()

    fun showFinesProgress()

    fun viewAsAnonymous()
    fun viewAsAuthorized()

    fun dropScenario()

    fun hideBack()
    fun showBack()

    fun hideActions()
    fun hideTabs()
    fun showTabs()


    fun showTabs(documents: List<EDocument>, tag: String)
    fun selectTabWithoutRefresh(tag: String)
    /**
     * Never queued. If no view is attached the call is lost, and unlike selectTabWithoutRefresh it
     * is not replayed to views that attach later.
     */
    @StateStrategyType(SkipStrategy::class)
    fun selectTabWithoutRefresh2(tag: String)

    fun hideNoFines()
    fun hideContainer()
    fun showContainer()


    fun showNoFinesAnonymous()
    fun showNoFinesAuthorized()

    fun hideHistory()
    fun showHistory()

    fun hideNewDocument()
    fun showNewDocument()

    fun hideErrorSomethingWrong()
    fun showErrorSomethingWrong()


    fun hidePaymentAction()
    fun showPaymentAction(name: String)


    fun showFinesAsListAnonymous(type: EFine.Type, list: List<EFine>)
    fun showFinesAsListAuthorized(type: EFine.Type, list: List<EFine>)


    fun updateAllSelect(selected: Boolean)
    fun updateSelectAllFines(selected: Boolean)
    fun updateSelectByFine(fine: EFine, selected: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showErrorPayment()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessagePayment()


    fun hideErrorServiceUnavailable()
    fun showErrorServiceUnavailable()
}
