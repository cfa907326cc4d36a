/*
 * Declares what the contacts presenter can ask of its view. Unannotated methods use
 * AddToEndSingleStrategy, so the latest call of each is kept and replayed when a view attaches
 * again. Navigation and showNavigat use OneExecutionStateStrategy: each call runs once, on the
 * current view or the next one to attach, and is then dropped, so a recreated screen does not dial
 * or navigate again.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.feedback

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.office.EOffice

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface ContactsView : MvpView {

    fun doShowAsOffice(office: EOffice, phoneOwn: String, emailOwn: String, phoneSupport: String)

    fun doShowAsSelection(phoneOwn: String, emailOwn: String, phoneSupport: String)

    fun doShowAsNoOffices(city: String, phone: String, phoneOwn: String, emailOwn: String, phoneSupport: String)

    @StateStrategyType(OneExecutionStateStrategy::class) fun goToMap()

    @StateStrategyType(OneExecutionStateStrategy::class) fun goToBack()

    @StateStrategyType(OneExecutionStateStrategy::class) fun goToCall(phone: String)

    @StateStrategyType(OneExecutionStateStrategy::class) fun goToCallRequest(phone: String)

    @StateStrategyType(OneExecutionStateStrategy::class) fun goToWriteLetter(email: String)

    fun hideProgress()

    @StateStrategyType(OneExecutionStateStrategy::class) fun showNavigat()

    fun showProgress()
}
