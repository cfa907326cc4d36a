/*
 * Use case that fetches original vehicle info from GCSRepository by catalogId, vehicleId and ssd
 * taken from the stored data, and wraps it in OriginalVehicleInfoDataResult. setData must come
 * first, since the lateinit data throws UninitializedPropertyAccessException if it is read while
 * unset. The repository result is mapped and then turned into an Observable by toObservable.
 */
package dratalia.ru.auto3n.modules.domain.ucase.original_catalogs

import io.reactivex.Observable
import io.reactivex.Scheduler
import dratalia.ru.auto3n.modules.domain.boundaries.repositories.sub_repos.GCSRepository
import dratalia.ru.auto3n.modules.domain.ucase.UCase
import dratalia.ru.auto3n.modules.domain.ucase.original_catalogs.dtos.OriginalVehicleInfoData
import dratalia.ru.auto3n.modules.domain.ucase.original_catalogs.dtos.OriginalVehicleInfoDataResult

class OriginalVehicleInfoCase(
    uiScheduler: Scheduler,
    asyncScheduler: Scheduler,
    private val web: GCSRepository
) : UCase<OriginalVehicleInfoDataResult, OriginalVehicleInfoData>(
    uiScheduler,
    asyncScheduler
) {

    private lateinit var data: OriginalVehicleInfoData

    override fun setData(data: OriginalVehicleInfoData) {
        this.data = data
    }

    override fun buildObservable(): Observable<out OriginalVehicleInfoDataResult> {
        // All three arguments are read from data when buildObservable runs, so a later setData
        // does not change a stream that is already built.
        return web.getOriginalVehicleInfo(data.catalogId, data.vehicleId, data.ssd).map {
            OriginalVehicleInfoDataResult(it)
        }.toObservable()
    }
}
