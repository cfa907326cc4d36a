/*
 * Fetches brands for the stored vehicle type and applicability group, sorts them by name ignoring
 * case, and emits them together with id pairs. setData must be called before buildObservable,
 * since reading an unset lateinit field throws.
 */
package dratalia.ru.auto3n.modules.domain.ucase.vehicle_selector.brands

import io.reactivex.Observable
import io.reactivex.Scheduler

import dratalia.ru.auto3n.modules.domain.boundaries.repositories.sub_repos.GCSRepository
import dratalia.ru.auto3n.modules.domain.ucase.UCase
import dratalia.ru.auto3n.modules.domain.ucase.vehicle_selector.brands.dtos.BrandsData
import dratalia.ru.auto3n.modules.domain.ucase.vehicle_selector.brands.dtos.BrandsDataResult

class BrandsCase(uiScheduler: Scheduler,
                asyncScheduler: Scheduler,
                private val web: GCSRepository) :
        UCase<BrandsDataResult, BrandsData>(uiScheduler, asyncScheduler)
{
    private lateinit var data: BrandsData

    override fun setData(data: BrandsData) {
        this.data = data
    }

    override fun buildObservable(): Observable<out BrandsDataResult> {
        return web.getBrands(data.vehicleType, data.applicabilityGroup).toObservable()
                .map {
                    // Case-insensitive compare, so "audi" sorts before "BMW".
                    it.sortedWith(compareBy (String.CASE_INSENSITIVE_ORDER){ it.name })
                }
                .map { BrandsDataResult(it, it.map { Pair(it.id, it) }) }
    }
}
