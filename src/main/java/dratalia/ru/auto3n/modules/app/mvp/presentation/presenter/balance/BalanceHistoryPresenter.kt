/*
 * Drives the balance history screen. On first attach it shows any operations passed in, shows or
 * hides the date filter, then loads the history through the use case. The loaded list replaces
 * operations and is the source for in-memory filtering whenever either date bound changes. Each
 * filter run disposes the previous one, works on the io scheduler and delivers its result on the
 * main thread. cachedDateFrom and cachedDateTo keep the range from the first attach so that
 * toRefresh can restore it.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.balance

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.Date

import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.balance.GetBalanceHistoryCase
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.balance.BalanceOperation
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.balance.BalanceOperationModel
import dratalia.ru.auto3n.modules.app.mvp.presentation.utils.isIn
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.balance.history.BalanceHistoryView

import moxy.InjectViewState
import moxy.MvpPresenter

@InjectViewState
class BalanceHistoryPresenter(
    private val balance: Int,
    private var operations: List<BalanceOperationModel> = emptyList(),
    private var dateFrom: Date,
    private var dateTo: Date,
    private val ucGetBalanceHistory: GetBalanceHistoryCase
    ) : MvpPresenter<BalanceHistoryView>() {

    /**
     * Holds the latest filter subscription so that a later date change or onDestroy can dispose
     * it.
     */
    private var dispDateFilter: Disposable? = null

    /**
     * These stay at Date(0) when the screen opens with dateFrom at Date(0), so toRefresh then
     * resets both dates to Date(0).
     */
    private var cachedDateTo: Date = Date(0)
    private var cachedDateFrom: Date = Date(0)

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        if(!this.operations.isEmpty()) {
            this.viewState.updateOperations(this.operations)
        }

        // Date(0) in dateFrom means no filter range was given, so the filter controls are hidden.
        if(dateFrom != Date(0)) {
            this.cachedDateTo = dateTo
            this.cachedDateFrom = dateFrom
            this.viewState.setDateFrom(dateFrom)
            this.viewState.setDateTo(dateTo)
            this.viewState.showDateFilter()
        } else {
            this.viewState.hideDateFilter()
        }

        // This runs after the cache is filled. Run earlier, toRefresh would reset the dates to
        // Date(0) instead of the opening range.
        this.toRefresh()
    }

    fun changedDateTo(dateTo: Date) {
        this.dateTo = dateTo
        this.viewState.setDateTo(dateTo)

        // Disposing first stops an older, slower filter from delivering its list after this newer
        // one.
        this.deactivateDateFilter()
        this.dispDateFilter = Single
            .create<MutableList<BalanceOperationModel>> { emitter ->
                val list: MutableList<BalanceOperationModel> = mutableListOf()
                this.operations.forEach {
                    // The new dateTo is paired with the current dateFrom field; bound handling is
                    // left to isIn.
                    if(it.createdAt.isIn(this.dateFrom, dateTo)) {
                        list.add(it)
                    }
                }
                emitter.onSuccess(list)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                this.viewState.updateOperations(it)
            }, {
                // On error the exception is only printed, and the view keeps its last list.
                it.printStackTrace()
            })
    }

    fun changedDateFrom(dateFrom: Date) {
        this.dateFrom = dateFrom
        this.viewState.setDateFrom(dateFrom)

        this.deactivateDateFilter()
        this.dispDateFilter = Single
            .create<MutableList<BalanceOperationModel>> { emitter ->
                val list: MutableList<BalanceOperationModel> = mutableListOf()
                this.operations.forEach {
                    // This mirrors changedDateTo: the new dateFrom is paired with the current
                    // dateTo field.
                    if(it.createdAt.isIn(dateFrom, this.dateTo)) {
                        list.add(it)
                    }
                }
                emitter.onSuccess(list)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                this.viewState.updateOperations(it)
            }, {
                it.printStackTrace()
            })
    }

    private fun deactivateDateFilter() {
        this.dispDateFilter?.apply {
            if(!isDisposed) {
                dispose()
            }
        }
    }

    fun clickedToBack() {
        this.viewState.goToBack()
    }

    fun clickedDateTo() {
        this.viewState.goToDateToSelection(this.dateTo)
    }

    fun clickedDateFrom() {
        this.viewState.goToDateFromSelection(this.dateFrom)
    }

    fun clickedOrderNumber(model: BalanceOperationModel) {
        // The balance is passed on as its decimal string, for example 1500 becomes "1500".
        this.viewState.goToOrder(model.orderNumber, model.orderId, this.balance.toString())
    }

    fun toRefresh() {
        // Restore the date range the screen was opened with
        this.dateTo = this.cachedDateTo
        this.dateFrom = this.cachedDateFrom
        this.viewState.setDateTo(this.dateTo)
        this.viewState.setDateFrom(this.dateFrom)

        // Both use-case callbacks call hideProgress, so the indicator is cleared on success and on
        // failure.
        this.viewState.showProgress()
        this.ucGetBalanceHistory.apply {
            this.dispose()
            this.refresh()
            this.execute({ response ->
                this@BalanceHistoryPresenter.operations = this@BalanceHistoryPresenter.mapperToListOBalanceOperationModel(response.history)
                this@BalanceHistoryPresenter.viewState.updateOperations(this@BalanceHistoryPresenter.operations)
                this@BalanceHistoryPresenter.viewState.hideProgress()
            }, {
                it.printStackTrace()
                this@BalanceHistoryPresenter.viewState.hideProgress()
            })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both the filter job and the use case are disposed, so no callback reaches the view after
        // destruction.
        this.deactivateDateFilter()
        this.ucGetBalanceHistory.dispose()
    }

    /**
     * Copies each BalanceOperation into a BalanceOperationModel field by field, keeping the same
     * order; an empty input gives an empty list.
     */
    private fun mapperToListOBalanceOperationModel(list: List<BalanceOperation>): List<BalanceOperationModel> {
        val newList: MutableList<BalanceOperationModel> = mutableListOf()
        list.forEach {
            newList.add(
                BalanceOperationModel(it.createdAt, it.change, it.typeCode, it.typeName,
                    it.description, it.orderId, it.orderNumber, it.orderCreatedAt)
            )
        }

        return newList
    }
}
