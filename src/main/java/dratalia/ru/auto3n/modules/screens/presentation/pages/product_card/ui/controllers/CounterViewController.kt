/*
 * Turns counter widget changes into a debounced, capped quantity for a listener. The widget
 * reports values through onChanged and onMinAchieved, which push them into counterSubject. Once
 * 700 ms pass without a new value, the latest one is capped at countLimit and stored in count. It
 * is passed on only when it differs from the last reported value. dispose must be called to end
 * the subscriptions.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.controllers

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import dratalia.ru.auto3n.modules.components.counter_view.CounterView
import java.util.concurrent.TimeUnit
import kotlin.math.max

class CounterViewController(private val listener: CounterViewControllerListener) : CounterView.CounterWatcher,
    CounterView.StateWatcher {

    private var count = 0
    /**
     * Last quantity sent to the listener; null until the first report.
     */
    private var tempCount: Int? = null
    private val disposable = CompositeDisposable()
    private val minCount = 1
    var countLimit = defaultCountLimit()
    private val incrementSubject = PublishSubject.create<Any>()
    private val decrementSubject = PublishSubject.create<Any>()
    private val counterSubject = PublishSubject.create<Int>()

    init {
        disposable.add(incrementSubject
            .doOnEach { count++ }
            .debounce(DEBOUNCE_TIME, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe { handleNewProductQuantity() }
        )

        disposable.add(decrementSubject
            .doOnEach { count-- }
            .debounce(DEBOUNCE_TIME, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe { handleNewProductQuantity() }
        )

        disposable.add(
            counterSubject
                .debounce(DEBOUNCE_TIME, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    // Only the upper bound is applied here, reading countLimit when the value
                    // arrives; for example, 1200 with the default limit becomes 999.
                    count = if (it > countLimit) {
                        countLimit
                    } else it

                    handleNewProductQuantity()
                }
        )
    }

    override fun onMinAchieved() {
        count = minCount

        counterSubject.onNext(count)
    }

    fun defaultCountLimit() = 999

    override fun onChanged(direction: CounterView.CounterWatcher.Direction, prev: Int, next: Int, delta: Int) {
        // Unchanged values are dropped, so they do not restart the debounce window.
        if (prev != next) {
            counterSubject.onNext(next)
        }
    }

    fun resetProductQuantity() {
        // Setting tempCount to 0 as well means a later debounced 0 is not reported again.
        tempCount = 0
        count = 0
    }

    private fun handleNewProductQuantity() {
        if (tempCount != null && tempCount == count) return

        tempCount = count
        // Negative counts are reported as 0.
        listener.setNewCount(max(count, 0))
    }

    fun dispose() {
        if (!disposable.isDisposed) {
            disposable.dispose()
        }
    }

    override fun onStateChanged(from: CounterView.StateWatcher.State, to: CounterView.StateWatcher.State) {
    }

    companion object {
        private const val DEBOUNCE_TIME = 700L
    }
}
