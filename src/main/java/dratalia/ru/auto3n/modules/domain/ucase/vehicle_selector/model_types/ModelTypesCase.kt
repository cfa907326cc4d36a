/*
 * Fetches one model's model types from GCSRepository, sorts them newest start year first, and adds
 * id-keyed pairs. setData must run before buildObservable reads the lateinit field, or Kotlin
 * throws UninitializedPropertyAccessException.
 */
package dratalia.ru.auto3n.modules.domain.ucase.vehicle_selector.model_types

import io.reactivex.Observable
import io.reactivex.Scheduler
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EModelType
import dratalia.ru.auto3n.modules.domain.boundaries.repositories.sub_repos.GCSRepository
import dratalia.ru.auto3n.modules.domain.ucase.UCase
import dratalia.ru.auto3n.modules.domain.ucase.vehicle_selector.model_types.dtos.ModelTypesData
import dratalia.ru.auto3n.modules.domain.ucase.vehicle_selector.model_types.dtos.ModelTypesDataResult

class ModelTypesCase(uiScheduler: Scheduler,
                     asyncScheduler: Scheduler,
                     private val web: GCSRepository
) : UCase<ModelTypesDataResult, ModelTypesData>(uiScheduler, asyncScheduler) {

    private lateinit var data: ModelTypesData

    override fun setData(data: ModelTypesData) {
        this.data = data
    }

    override fun buildObservable(): Observable<out ModelTypesDataResult> {
        return web.getModelTypes(data.modelId, data.applicabilityGroup)
                .toObservable()
                .map {
                    // Descending order puts later years first, so 2015, 2009, 2001; the sort is
                    // stable, so equal years keep repository order.
                    it.sortedByDescending { modelType ->
                        modelType.startYear
                    }
                }
                .map {
                    // Each pair keys a model type by its id, in the same sorted order as the list.
                    val pairs = it.map { modelType: EModelType -> Pair(modelType.id, modelType) }
                    ModelTypesDataResult(it, pairs)
                }
    }
}
