/*
 * Fetches VIN history from WebRepository and wraps each emitted value in a ResponseVinHistory; the
 * use case takes no input, as its Unit request type shows, and keeps no state.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.ucase.vin

import io.reactivex.Observable
import io.reactivex.Scheduler

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.repo.WebRepository
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.UCase
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.vin.resp.ResponseVinHistory

class GetVinHistoryCase(back: Scheduler, main: Scheduler, private val web: WebRepository) : UCase<ResponseVinHistory, Unit>(back, main) {
    override fun buildObservable(): Observable<out ResponseVinHistory> = web.getVinHistory().map(::ResponseVinHistory)
}
