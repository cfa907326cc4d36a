/*
 * Builds RxJava transformers, for use with compose, that run a Single or Completable source on a
 * background scheduler and deliver its result on the scheduler the caller passes in.
 */
package dratalia.ru.auto3n.modules.screens.data.repository.transform

import io.reactivex.CompletableTransformer
import io.reactivex.Scheduler
import io.reactivex.SingleTransformer
import io.reactivex.schedulers.Schedulers

object RxSchedulersTransformers {

    fun <T> applySingleSchedulers(androidScheduler: Scheduler): SingleTransformer<T, T> {
        // subscribeOn picks the thread the source runs on, and observeOn moves only later
        // emissions onto androidScheduler.
        return SingleTransformer { observable ->
            observable.subscribeOn(Schedulers.io())
                    .observeOn(androidScheduler)
        }
    }

    fun <T> applySingleMapSchedulers(androidScheduler: Scheduler): SingleTransformer<T, T> {
        // Uses the CPU-bound computation pool instead of io, so the source should not block.
        return SingleTransformer { observable ->
            observable.subscribeOn(Schedulers.computation())
                    .observeOn(androidScheduler)
        }
    }

    fun applyCompletableSchedulers(androidScheduler: Scheduler): CompletableTransformer {
        return CompletableTransformer { observable ->
            observable.subscribeOn(Schedulers.io())
                    .observeOn(androidScheduler)
        }
    }
}
