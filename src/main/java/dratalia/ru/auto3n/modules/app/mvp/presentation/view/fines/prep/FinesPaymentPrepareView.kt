/*
 * Declares the calls a presenter makes on the fines payment preparation view, which
 * FinesPaymentPrepareView$$State records for replay. The interface-level AddToEndSingleStrategy
 * applies to every method not annotated otherwise, so the latest call of each kind is delivered
 * again after a view reattaches.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.prep

import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.FinesForm
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface FinesPaymentPrepareView : MvpView {

    fun removeNameError()
    fun removeLastNameError()
    fun removeMiddleNameError()

    fun hideErrorServiceUnavailable()
    fun showErrorServiceUnavailable()
    fun errorEmptyName()
    fun errorEmptyLastName()
    fun errorEmptyMiddleName()
    fun errorNotCyrillicName()
    fun errorNotCyrillicLastName()
    fun errorNotCyrillicMiddleName()

    /**
     * Navigation methods override that default with OneExecutionStateStrategy, so each move runs
     * once and is not repeated on reattach.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goToBack()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goToContinue(form: FinesForm)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goToPublicRules()

    fun hideProgress()
    fun showProgress()

    fun hideContinue()
    fun enableContinue()
    fun disableContinue()

    fun showSum(sum: String)
    fun showAmount(amount: String)
    fun showCommission(commission: String)

    fun showName(name: String)
    fun showLastName(lastName: String)
    fun showMiddleName(middleName: String)

}
