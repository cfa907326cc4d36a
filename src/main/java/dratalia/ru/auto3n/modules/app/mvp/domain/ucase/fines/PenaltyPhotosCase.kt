/*
 * Fetches the photos for one penalty: set stores the bill-number input, then buildObservable,
 * which must run after set, asks WebRepository for photos by that bill number and wraps the
 * response in PenaltyPhotosData. The two schedulers go to UCase unchanged.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.ucase.fines

import io.reactivex.Observable
import io.reactivex.Scheduler
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.repo.WebRepository
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.UCase
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.fines.req.PenaltyPhotosInitData
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.fines.resp.PenaltyPhotosData
import dratalia.ru.auto3n.modules.app.scenario.domain.NotInitializedException

class PenaltyPhotosCase(
        back: Scheduler,
        main: Scheduler,
        private val web: WebRepository
) : UCase<PenaltyPhotosData, PenaltyPhotosInitData>(back, main) {

    private var data: PenaltyPhotosInitData? = null

    override fun set(data: PenaltyPhotosInitData) {
        this.data = data
    }

    override fun buildObservable(): Observable<out PenaltyPhotosData> {
        // Throws NotInitializedException when buildObservable runs before set has been called.
        val data = this.data ?: throw NotInitializedException()
        return Observable
                .just(data)
                .flatMap { web.getPenaltyPhotos(this.data!!.billNumber) }
                .map { it.let {
                    PenaltyPhotosData(it)
                } }
    }
}
