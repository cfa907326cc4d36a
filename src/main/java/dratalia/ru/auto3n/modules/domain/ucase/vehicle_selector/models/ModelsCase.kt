/*
 * Loads the models for one brand, vehicle type and applicability group from the GCS repository,
 * sorts them by name ignoring case and adds id-to-model pairs. setData must run before
 * buildObservable, because data is lateinit and reading it unset throws.
 */
package dratalia.ru.auto3n.modules.domain.ucase.vehicle_selector.models

import io.reactivex.Observable
import io.reactivex.Scheduler
import dratalia.ru.auto3n.modules.domain.boundaries.repositories.sub_repos.GCSRepository
import dratalia.ru.auto3n.modules.domain.ucase.UCase
import dratalia.ru.auto3n.modules.domain.ucase.vehicle_selector.models.dtos.ModelsData
import dratalia.ru.auto3n.modules.domain.ucase.vehicle_selector.models.dtos.ModelsDataResult

class ModelsCase(uiScheduler: Scheduler, asyncScheduler: Scheduler, private val web: GCSRepository): UCase<ModelsDataResult, ModelsData>(uiScheduler, asyncScheduler) {
    private lateinit var data: ModelsData

    override fun setData(data: ModelsData) {
        this.data = data
    }

    /**
     * Sorting is stable and ignores case, so "audi" comes before "BMW", and models with equal
     * names keep the repository's order.
     */
    override fun buildObservable(): Observable<out ModelsDataResult> {
        return web.getModels(
            data.brandId,
            data.vehicleType,
            data.applicabilityGroup
        )
            .toObservable()
            .map { it.sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.name }) }
            .map { models ->
                ModelsDataResult(
                    models,
                    models.map {
                        // The pairs follow the sorted list's order and keep any duplicate ids,
                        // since they form a list, not a map.
                        it.id to it
                    }
                )
            }
    }
}
