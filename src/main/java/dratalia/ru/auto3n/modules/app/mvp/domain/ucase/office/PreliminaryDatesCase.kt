/*
 * Requests preliminary dates from the web repository using all of the request's fields: point,
 * transport company, agent, date and coordinates. Each result is wrapped in
 * ResponsePreliminaryDates.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.ucase.office

import io.reactivex.Observable
import io.reactivex.Scheduler

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.repo.WebRepository
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.UCase
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.office.req.RequestPreliminaryDates
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.office.resp.ResponsePreliminaryDates

class PreliminaryDatesCase (back: Scheduler, main: Scheduler, private val web: WebRepository): UCase<ResponsePreliminaryDates, RequestPreliminaryDates>(back, main) {
    private lateinit var data : RequestPreliminaryDates

    override fun set(data: RequestPreliminaryDates) {
        this.data = data
    }

    override fun buildObservable(): Observable<out ResponsePreliminaryDates> {
        // data is lateinit, so calling buildObservable before set throws instead of returning an
        // error stream.
        return web.getPreliminaryDates(data.pointId, data.transportCompanyId, data.agentId, data.date, data.latitude, data.longitude).map { ResponsePreliminaryDates(it) }
    }
}
