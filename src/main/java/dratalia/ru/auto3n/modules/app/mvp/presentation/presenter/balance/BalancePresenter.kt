/*
 * Drives the balance screen: on first attach it listens for payment-done events, then loads
 * payment variants, the balance with its orders, and the balance history through three use cases,
 * passing each result to the view state. The balance load starts only after the payment-variants
 * call finishes, whether it succeeds or fails, so locker() reads the latest cached lists when
 * initBalance is called. Later user actions change moneyToReplenish on the loaded balance and
 * route to the payment, orders or history screens. Most handlers read the lateinit balance, so
 * they need a balance load to have succeeded first.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.balance

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.Date
import dratalia.ru.auto3n.modules.app.mvp.bus.payment.EventBalancePaymentDone
import dratalia.ru.auto3n.modules.app.mvp.bus.payment.PaymentSubject
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.balance.CheckPaymentVariantsCase
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.balance.GetBalanceHistoryCase
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.balance.GetBalanceOrdersCase
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.balance.BalanceModel
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.balance.BalanceOperation
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.balance.BalanceOperationModel
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.balance.BalanceOrderModel
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.orders.Order
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.balance.main.BalanceView
import moxy.InjectViewState
import moxy.MvpPresenter

@InjectViewState
class BalancePresenter(
    private val ucGetBalanceOrders: GetBalanceOrdersCase,
    private val ucGetBalanceHistoryCase: GetBalanceHistoryCase,
    private val ucCheckPaymentVariants: CheckPaymentVariantsCase) : MvpPresenter<BalanceView>() {

    /**
     * Assigned only in refreshBalance's success callback; before that, any read except the guarded
     * one in clickedHistory throws UninitializedPropertyAccessException.
     */
    private lateinit var balance: BalanceModel
    private lateinit var balanceHistory: List<BalanceOperationModel>

    /**
     * Set in the same success callback as balanceHistory, so the isInitialized check on
     * balanceHistory in clickedHistory also covers both dates.
     */
    private lateinit var dateFrom: Date
    private lateinit var dateTo: Date

    /**
     * Holds the payment-bus subscription; subscribe replaces it and onDestroy disposes it.
     */
    private var dispPayment: Disposable? = null

    /**
     * Updated only when the variants call succeeds; after a failure they keep their earlier
     * values, which are empty at start and make locker return BOTH.
     */
    private var cachedPaymentVariants: List<String> = emptyList()
    private var cachedDeniedPaymentVariants: List<String> = emptyList()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        subscribe()
        toRefresh()
    }

    private fun subscribe() {
        // Disposes an earlier live subscription so that a repeated call does not add a second
        // listener.
        if (dispPayment != null && dispPayment?.isDisposed == false) dispPayment?.dispose()
        dispPayment = PaymentSubject.bus
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter { p -> p is EventBalancePaymentDone }
                .subscribeBy(
                        onError = { it.printStackTrace() },
                        onNext = {
                            viewState.doBindPaymentDone()
                        }
                )
    }

    fun toRefresh() {
        refreshPaymentVariants()
        refreshBalanceHistory()
    }

    private fun locker(): BalanceView.Locker {
        // Examples: variants ["invoice"] with denied ["card"] gives INVOICE; ["invoice"] with no
        // denied variants gives NONE; an empty variants list gives BOTH whatever is denied.
        return if (cachedPaymentVariants.contains("invoice") && cachedPaymentVariants.size == 1 && cachedDeniedPaymentVariants.isNotEmpty())
            BalanceView.Locker.INVOICE
        else if (cachedPaymentVariants.isEmpty())
            BalanceView.Locker.BOTH
        else
            BalanceView.Locker.NONE
    }

    private fun refreshPaymentVariants() {
        ucCheckPaymentVariants.dispose()
        ucCheckPaymentVariants.refresh()
        ucCheckPaymentVariants.execute(
                {
                    cachedPaymentVariants = it.paymentVariants
                    cachedDeniedPaymentVariants = it.deniedPaymentVariants
                    // Balance is loaded from both callbacks so the screen still loads when the
                    // variants check fails.
                    refreshBalance()
                }, {
            it.printStackTrace()
            refreshBalance()
        }
        )
    }

    private fun refreshBalance() {
        viewState.showProgress()

        ucGetBalanceOrders.dispose()
        ucGetBalanceOrders.refresh()
        ucGetBalanceOrders.execute({
            // The debt value fills each of the last three constructor arguments.
            balance = BalanceModel(
                    it.balance.accountingBalance.toInt(),
                    it.balance.debt.toInt(),
                    it.balance.debt.toInt(),
                    it.balance.debt.toInt())
            balance.orders = mapToOrdersModel(it.orders)

            viewState.initBalance(balance, locker())
            viewState.hideProgress()
        }, {
            it.printStackTrace()
            // After a failure, balance keeps its previous value, or stays uninitialized on the
            // first load.
            viewState.hideProgress()
        })
    }

    private fun mapToOrdersModel(orders: List<Order>): List<BalanceOrderModel> {
        val list = ArrayList<BalanceOrderModel>()
        orders.forEach {
            // Orders keep their input order; a null status name becomes an empty string.
            list.add(
                    BalanceOrderModel(
                            it.number,
                            it.createdAt,
                            it.status.name ?: "",
                            it.sumPrice.toInt()))
        }
        return list
    }

    private fun refreshBalanceHistory() {
        ucGetBalanceHistoryCase.dispose()
        ucGetBalanceHistoryCase.refresh()
        ucGetBalanceHistoryCase.execute({
            balanceHistory = mapperToListOBalanceOperationModel(it.history)
            dateFrom = it.dateFrom
            dateTo = it.dateTo
            // The history section is shown only when at least one operation was mapped.
            if (balanceHistory.isNotEmpty()) viewState.showHistory() else viewState.hideHistory()
        }, {
            // On failure the history fields and the section's visibility stay as they were.
            it.printStackTrace()
        })
    }

    private fun mapperToListOBalanceOperationModel(list: List<BalanceOperation>): List<BalanceOperationModel> {
        val model = ArrayList<BalanceOperationModel>()
        list.forEach {
            model.add(BalanceOperationModel(
                    it.createdAt,
                    it.change,
                    it.typeCode,
                    it.typeName,
                    it.description,
                    it.orderId,
                    it.orderNumber,
                    it.orderCreatedAt
            ))
        }
        return model
    }

    fun cacheReplenishValue(value: String) {
        try {
            // non-breaking spaces are removed before parsing
            balance.moneyToReplenish = if (value.isNotEmpty()) value.replace("\u00a0", "").toInt() else 0
            // A typed amount replaces any selection based on orders, so every checkbox is cleared.
            uncheckAllOrders()
            viewState.refreshOrders()
            viewState.refreshScroll()
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }
    }

    private fun uncheckAllOrders() {
        balance.orders.forEach { it.isChecked = false }
    }

    /**
     * Example: checked orders priced 300 and 450 give 750; with none checked the sum is 0 and the
     * amount falls back to the debt.
     */
    fun checkedOrder() {
        var sum = 0

        balance.orders.forEach { order ->
            if (order.isChecked) sum += order.orderPrice
        }

        balance.moneyToReplenish = sum
        if (sum == 0) balance.moneyToReplenish = balance.debt

        viewState.refreshReplenishValue()
        viewState.refreshScroll()
    }

    fun clickedToReplenish() {
        // The amount sent is capped at 100000: 150000 becomes 100000, while 500 is passed
        // unchanged.
        viewState.goToPayByVariants(
                if (balance.moneyToReplenish > 100000) 100000
                else balance.moneyToReplenish)
    }

    fun clickedToOrders() {
        viewState.goToOrders(balance.moneyOnAccount)
    }

    fun canGoToPayByCard() {
        // The progress indicator stays visible until finishPayByBank hides it.
        viewState.showProgress()
        viewState.goToPayByBank(balance.moneyToReplenish)
    }

    fun clickedToBack() {
        viewState.goToBack()
    }

    fun clickedOrderSelection(isChecked: Boolean) {
        // Stores the choice on the model so the visibility is kept with the balance data.
        balance.isOrdersVisible = isChecked
        if (isChecked) viewState.showOrders(balance.orders)
        else viewState.hideOrders()
    }

    fun clickedHistory() {
        // Does nothing until the balance and history loads have succeeded.
        if (this::balance.isInitialized && this::balanceHistory.isInitialized) {
            viewState.goToHistory(balance.moneyOnAccount, balanceHistory, dateFrom, dateTo)
        }
    }

    fun finishPayByBank() {
        viewState.hideProgress()
    }

    override fun onDestroy() {
        // Only the bus subscription is disposed here; the use cases are not.
        dispPayment?.dispose()
        super.onDestroy()
    }
}
