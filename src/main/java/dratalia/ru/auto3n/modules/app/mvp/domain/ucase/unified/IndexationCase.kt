/*
 * Starts an indexation through WebRepository and streams its progress to the subscriber until a
 * ResultIndexationFinished arrives. set must run before buildObservable, which reads the lateinit
 * request. Each build disposes the inner subscription left by an earlier build, then bridges a new
 * inner chain into Observable.create; the inner Disposable lives in a shared field and is attached
 * to the emitter.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.ucase.unified

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.repo.WebRepository
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.UCase
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.unified.req.RequestIndexation
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.unified.resp.ResponseIndexation
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.unified.resp.ResultIndexationFinished

class IndexationCase(
    back: Scheduler,
    main: Scheduler,
    private val web: WebRepository
) : UCase<ResponseIndexation, RequestIndexation>(back, main) {

    private var disposable: Disposable? = null
    private lateinit var request: RequestIndexation

    override fun set(data: RequestIndexation) {
        this.request = data
    }

    override fun buildObservable(): Observable<out ResponseIndexation> {
        // Cancels polling left running by a previous build before a new chain is created.
        disposable?.apply {
            if (!isDisposed) disposable?.dispose()
        }
        return Observable.create { emitter: ObservableEmitter<ResponseIndexation> ->
            // Start indexation, then poll its progress every 2 seconds
            val observable: Observable<ResponseIndexation> = web.startIndexation(request.code, request.vehicle.modification.ssd)
                .flatMap {
                    web.progressIndexation(
                        request.code,
                        request.vehicle
                    )
                        .repeatWhen { it.delay(2, TimeUnit.SECONDS) }
                }
                .doOnComplete { println() }
                .doOnError { println() }
                .doOnDispose { println() }
            disposable = observable
                .subscribe(
                    {
                        emitter.onNext(it)
                        // The finished item is still forwarded first, and only then does the
                        // stream complete and polling get cancelled.
                        if (it is ResultIndexationFinished) {
                            emitter.onComplete()
                            disposable?.apply { if (!isDisposed) disposable?.dispose() }
                        }
                    },
                    {
                        it.printStackTrace()
                        // An error from either the start request or a progress request also ends
                        // the outer stream.
                        emitter.onError(it)
                        disposable?.apply { if (!isDisposed) disposable?.dispose() }
                    },
                    {
                        emitter.onComplete()
                    })
            // Linking the inner Disposable lets disposing the outer subscription stop polling as
            // well.
            disposable?.let { emitter.setDisposable(it) }
        }.doOnError { println() }.doOnComplete { println() }.doOnDispose { println() }
    }

}
