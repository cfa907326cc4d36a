/*
 * Turns a stored RequestVinCard into a ResponseVinCard with no network call: set keeps the
 * request, and buildObservable emits one response built from the request's EVinRequest.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.ucase.vin

import io.reactivex.Observable
import io.reactivex.Scheduler

import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.UCase
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.vin.req.RequestVinCard
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.vin.resp.ResponseVinCard
import dratalia.ru.auto3n.modules.app.scenario.domain.NotInitializedException

class VinCardCase(back: Scheduler, main: Scheduler) : UCase<ResponseVinCard, RequestVinCard>(back, main) {
    private var data: RequestVinCard? = null

    override fun set(data: RequestVinCard) {
        this.data = data
    }

    // Inside run, `data` is the request's own EVinRequest
    override fun buildObservable(): Observable<out ResponseVinCard> = this.data?.run {
            Observable.just(ResponseVinCard(data))
        } ?: Observable.error(NotInitializedException())
}
