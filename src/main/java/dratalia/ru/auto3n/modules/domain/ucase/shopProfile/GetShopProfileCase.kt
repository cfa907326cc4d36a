/*
 * Fetches one agent's shop profile through the web repository and wraps it in a result object. It
 * runs as a use case on the given UI and async schedulers, and the request must be set through
 * setData before the stream is built.
 */
package dratalia.ru.auto3n.modules.domain.ucase.shopProfile

import io.reactivex.Observable
import io.reactivex.Scheduler

import dratalia.ru.auto3n.modules.domain.boundaries.repositories.WebRepository
import dratalia.ru.auto3n.modules.domain.ucase.UCase
import dratalia.ru.auto3n.modules.domain.ucase.shopProfile.dtos.GetShopProfileData
import dratalia.ru.auto3n.modules.domain.ucase.shopProfile.dtos.GetShopProfileResult

class GetShopProfileCase(uiScheduler: Scheduler,
                         asyncScheduler: Scheduler,
                         private val web: WebRepository) : UCase<GetShopProfileResult, GetShopProfileData>
(uiScheduler, asyncScheduler) {

    private lateinit var data: GetShopProfileData

    override fun setData(data: GetShopProfileData) {
        this.data = data
    }

    /**
     * Reads the data stored by setData, so setData must be called first; otherwise the lateinit
     * field throws when accessed.
     */
    override fun buildObservable(): Observable<out GetShopProfileResult> {
        return web.getShopProfileWithAgentId(data.agentId)
                .map { GetShopProfileResult(shopProfile = it) }
                .toObservable()
    }

}
