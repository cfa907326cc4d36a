package dratalia.ru.auto3n.modules.app.scenario.domain.interactors

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

/**
 * Базовый интерактор.
 */
abstract class Interactor<Response, Data>(
    private val asyncScheduler: Scheduler,
    private val androScheduler: Scheduler
) {

    /**
     * A var so that refresh() can swap in a new container. Once dispose() has run, this container
     * rejects new subscriptions and disposes them at once, so execute() does nothing useful until
     * refresh().
     */
    private var disposables = CompositeDisposable()

    /**
     * Создать цепочку вызовов для интерактора.
     */
    protected abstract fun buildObservable(): Observable<out Response>

    /**
     * Выполнить интерактор, без установки данных.
     */
    fun execute(): Boolean =
        disposables.add(
            buildObservable().subscribeOn(asyncScheduler).observeOn(androScheduler).subscribe({}, {})
        )

    /**
     * Выполнить интерактор, передав только лямбду с результатом.
     */
    fun execute(next: (Response) -> Unit) = bind(next, {}, {})

    /**
     * Выполнить интерактор, передав лимбды с результатом и ошибкой.
     */
    fun execute(next: (Response) -> Unit, error: (Throwable) -> Unit) = bind(next, error, {})

    /**
     * Выполнить интерактор, передав лямбды с результатом, ошибкой и по завершении.
     */
    fun execute(next: (Response) -> Unit, error: (Throwable) -> Unit, complete: () -> Unit) =
        bind(next, error, complete)

    /**
     * Each call builds and subscribes a new chain. Subscriptions pile up here until dispose() or
     * refresh().
     */
    private fun bind(next: (Response) -> Unit, error: (Throwable) -> Unit, complete: () -> Unit) {
        // doOnError only logs. The error lambda still receives the throwable, and its default {}
        // keeps errors from going unhandled.
        disposables.add(
            buildObservable().subscribeOn(asyncScheduler).observeOn(androScheduler)
                .doOnError { println("Возникала какая-то ошибка при исполнении интерактора") }
                .subscribe(
                    { next(it) },
                    { error(it) },
                    { complete() }
                ))
    }

    /**
     * Установить данные в интерактор перед выполнением.
     */
    open fun set(data: Data) {}

    /**
     * Удалить подписку на интерактор.
     */
    open fun dispose() {
        if (!disposables.isDisposed) disposables.dispose()
    }

    /**
     * Обновить подписки интерактора.
     */
    open fun refresh() {
        // clear() cancels the running subscriptions first, so none keeps delivering after the
        // container is replaced.
        disposables.clear()
        disposables = CompositeDisposable()
    }
}
