package dratalia.ru.auto3n.modules.domain.ucase

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.exceptions.CompositeException
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

/**
 * Базовый класс use-case проекта: понятный API и вся рутина подписки.
 */
@Suppress("MemberVisibilityCanBePrivate", "unused")
abstract class UCase<Response, Data>(
        protected val uiScheduler: Scheduler,
        protected val asyncScheduler: Scheduler
                                    ) {

    /**
     * This is a var because refresh swaps it. A disposed CompositeDisposable disposes anything
     * added later, so execute would cancel at once.
     */
    private var disposables = CompositeDisposable()

    /**
     * Запускаем стрим.
     *
     * @return добавлена ли подписка во внутренний список
     */
    fun execute(): Boolean = disposables.add(buildObservable()
                                                     .subscribeOn(asyncScheduler)
                                                     .observeOn(uiScheduler)
                                                     .subscribe()
                                           )

    /**
     * Запускаем стрим.
     *
     * @param next метод вызываемый по данным
     */
    fun execute(next: (Response) -> Unit) = bind(next, {}, {})

    /**
     * Запускаем стрим.
     *
     * @param next метод вызываемый по данным
     * @param error метод вызываемый в случае ошибки
     */
    fun execute(next: (Response) -> Unit, error: (Throwable) -> Unit) = bind(next, error, {})

    /**
     * Запускаем стрим.
     *
     * @param next метод вызываемый по данным
     * @param error метод вызываемый в случае ошибки
     * @param complete метод вызываемый по завершении стрима (не по ошибке)
     */
    fun execute(next: (Response) -> Unit, error: (Throwable) -> Unit, complete: () -> Unit) = bind(
            next, error, complete)

    /**
     * обёртка для запуска стрима. Надстраивает над стримом:
     * 1) построение стрима в момент вызова, по заданным до него данным
     * 2) обработка ошибок
     * 3) установка коллбэков
     * 4) исполнение на asyncScheduler
     * 5) обсервация колбэков в ui
     * 6) привязка стрима к внутреннему списку подписок
     *
     * @param next метод вызываемый по данным
     * @param error метод вызываемый в случае ошибки
     * @param complete метод вызываемый по завершении стрима (не по ошибке)
     */
    private fun bind(next: (Response) -> Unit, error: (Throwable) -> Unit, complete: () -> Unit) {
        // The stream is built right away, so it reads the data set just before this call.
        // handleErrors passes the original error on to the error callback.
        val observable: Observable<out Response> = try {
            buildObservable()
        } catch (e: Throwable) {
            Observable.error<Response>(e)
        }
        disposables.add(Observable.defer { observable }
                                .onErrorResumeNext { e: Throwable -> handleErrors(e) }
                                .observeOn(uiScheduler)
                                .subscribeOn(asyncScheduler)
                                .subscribe(Consumer { next.invoke(it) },
                                           Consumer { error.invoke(it) },
                                           Action { complete.invoke() }
                                         ))
    }

    /**
     * этот метод наплевательски возвращает ошибку в Observable.error стрима
     */
    internal fun handleErrors(error: Throwable): Observable<out Response> = Observable.error(error)

    /**
     * Освобождаем все подписки, если это ещё не сделано
     */
    open fun dispose() {
        // After this point every execute call returns false and its subscription is cancelled
        // immediately, until refresh is called.
        if (!disposables.isDisposed)
            disposables.dispose()
    }

    /**
     * Нет ли подписок во внутреннем списке?
     */
    fun isEmpty() = disposables.size() == 0

    /** метод переопределить, определяет каким образом подготавливать стрим
     * для исполнения
     */
    protected abstract fun buildObservable(): Observable<out Response>

    /**
     * Метод переопределить, устанавливает входящие данные для стрима.
     */
    open fun setData(data: Data) {}

    /**
     * Cancels the current streams and installs a fresh composite so this use case can run again.
     */
    open fun refresh() {
        dispose()
        disposables.clear()
        disposables = CompositeDisposable()
    }
}

/**
 * Добавляет к ошибке стрима BreadcrumbException, созданный в месте вызова,
 * чтобы по стеку было видно, где стрим был собран.
 */
fun <T> Observable<T>.dropBreadcrumb(): Observable<T> {
    // This is created when the stream is assembled, not when it fails, so its stack trace shows
    // the caller of dropBreadcrumb.
    val breadcrumb = BreadcrumbException()
    // Throwing here sends both the original error and the breadcrumb downstream as one
    // CompositeException.
    return onErrorResumeNext { error: Throwable ->
        throw CompositeException(error, breadcrumb)
    }
}
