/*
 * Base for use cases that run a subclass-built Observable on asyncScheduler and deliver results on
 * androScheduler. Each execute call subscribes afresh and adds its subscription to one shared
 * CompositeDisposable. Subclasses supply buildObservable and may take input through set before
 * calling execute.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.ucase

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

@Suppress("UNCHECKED_CAST")
abstract class UCase<Response, Data>(
    private val asyncScheduler: Scheduler,
    private val androScheduler: Scheduler
) {
    private var disposables: CompositeDisposable = CompositeDisposable()

    open fun set(data: Data) { }

    /**
     * Subscribes with no error handler, so a failure here goes to RxJava's global error handler.
     */
    fun execute() = disposables.add(
        buildObservable()
            .subscribeOn(asyncScheduler)
            .observeOn(androScheduler)
            .subscribe()
    )

    /**
     * The empty error lambda swallows failures silently.
     */
    fun execute(next: (Response) -> Unit) = bind(next = next, error = {}, complete = {})

    fun execute(next: (Response) -> Unit, error: (Throwable) -> Unit) = bind(next, error, complete = {})

    fun execute(next: (Response) -> Unit, error: (Throwable) -> Unit, complete: () -> Unit) = bind(next, error, complete)

    private fun bind(
        next: (Response) -> Unit,
        error: (Throwable) -> Unit,
        complete: () -> Unit
    ) {
        // errors only returns its argument, so the error still reaches the error callback.
        disposables.add(buildObservable()
            .doOnError { errors(it) }
            .subscribeOn(asyncScheduler)
            .observeOn(androScheduler)
            .subscribe(next, error, complete))
    }

    open fun dispose() {
        // A disposed CompositeDisposable disposes anything added later, so execute stays inert
        // until refresh replaces it.
        if (!disposables.isDisposed) disposables.dispose()
    }

    open fun refresh() {
        disposables.clear()
        disposables = CompositeDisposable()
    }

    protected fun errors(error: Throwable) = error

    protected abstract fun buildObservable(): Observable<out Response>
}
