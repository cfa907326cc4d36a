/*
 * Turns the vehicle list from WebRepository into a GarageResponse. The UCase base is given both
 * schedulers, and this case takes no parameter (Unit).
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.ucase.garage

import io.reactivex.Observable
import io.reactivex.Scheduler

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.repo.WebRepository
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.UCase
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.garage.resp.GarageResponse

class GetGarageCase(
    async: Scheduler,
    main: Scheduler,
    private val web: WebRepository
) : UCase<GarageResponse, Unit>(async, main) {

    override fun buildObservable(): Observable<out GarageResponse> {
        return web
            .getVehicles()
            .map {
                GarageResponse(
                    vehicles = it,
                    vehicle  = if (it.isEmpty()) {
                        null
                    } else {
                        it.last()
                    }
                )
            }
    }
}
