/*
 * Gates each observer behind a pending flag that setValue raises.
 */
package dratalia.ru.auto3n.presentation.utils

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

// Delivers each value set after subscription only once.
class SingleLiveEvent<T>(initVal: T) : MutableLiveData<T>(initVal) {

    /**
     * Starts false, so the constructor's initial value, which bypasses setValue, is never
     * delivered. One flag serves all observers, so only the first to run after a setValue receives
     * it.
     */
    private  val mPending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, Observer<T> { t ->
            if (mPending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        })
    }

    @MainThread
    override fun setValue(t: T?) {
        mPending.set(true)
        super.setValue(t)
    }
}
