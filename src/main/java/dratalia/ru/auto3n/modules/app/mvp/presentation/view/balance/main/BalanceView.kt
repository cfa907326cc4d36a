/*
 * Declares the screen contract a balance presenter drives through Moxy: navigation and
 * payment-result calls are delivered once, while every other call uses the interface-wide
 * strategy, so the latest call of each name is replayed whenever a view attaches.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.balance.main

import java.util.Date

import dratalia.ru.auto3n.modules.app.mvp.presentation.model.balance.BalanceModel
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.balance.BalanceOperationModel
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.balance.BalanceOrderModel

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * Applies to every method without its own annotation, so only the newest command per method name
 * is kept and replayed on reattach.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface BalanceView : MvpView {

    /**
     * The view only receives this value together with a balance, through initBalance.
     */
    enum class Locker {
        NONE,
        BOTH,
        INVOICE
    }

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goToBack()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goToOrders(balance: Int)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goToHistory(lastBalance: Int,
                    operations: List<BalanceOperationModel>,
                    from: Date,
                    to: Date)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goToPayByCard(value: Int)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goToPayByBank(value: Int)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goToPayByVariants(value: Int)

    /**
     * This has no annotation of its own, so unlike the navigation calls it runs again on every
     * reattach.
     */
    fun checkPermissions()

    fun initBalance(balance: BalanceModel, locker: Locker)

    fun showOrders(orders: List<BalanceOrderModel>)

    fun hideOrders()

    fun refreshReplenishValue()

    fun refreshOrders()

    fun refreshScroll()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun doBindPaymentDone()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun doUnBinePaymentDone()

    fun showHistory()

    fun hideHistory()

    fun showProgress()

    fun hideProgress()

}
