/*
 * Fetches the delivery points of one settlement. A caller first stores a request through set;
 * buildObservable then reads that request's settlement id, asks the WebRepository for the
 * settlement's transportation area points and wraps the returned map in a response.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.ucase.agents

import io.reactivex.Observable
import io.reactivex.Scheduler
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.repo.WebRepository
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.UCase
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.agents.req.RequestCategorizedDeliveryPoints
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.agents.resp.ResponseCategorizedDeliveryPoints
import dratalia.ru.auto3n.modules.app.scenario.domain.NotInitializedException

class CategorizedDeliveryPointsCase(
        back: Scheduler,
        main: Scheduler,
        private val web: WebRepository)
    : UCase<ResponseCategorizedDeliveryPoints, RequestCategorizedDeliveryPoints>(back, main) {

    /**
     * Stays null until set is called, and buildObservable depends on it.
     */
    private var request: RequestCategorizedDeliveryPoints? = null

    override fun set(data: RequestCategorizedDeliveryPoints) {
        this.request = data
    }

    override fun buildObservable(): Observable<ResponseCategorizedDeliveryPoints> {
        // If buildObservable is called before set, it fails with NotInitializedException instead
        // of a null pointer error.
        if (request == null)
            throw NotInitializedException()
        // The field is read once into a local val, so the id passed below is the value that passed
        // the null check.
        val request = this.request!!
        return web.getTransportationAreaPointsBySettlement(request.settlementId)
                .map { ResponseCategorizedDeliveryPoints(it) }
    }
}
