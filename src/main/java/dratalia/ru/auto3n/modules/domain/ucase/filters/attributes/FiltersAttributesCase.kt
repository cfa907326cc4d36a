/*
 * Fetches filter attributes through GCSRepository for a stored query and converts the reply into a
 * FiltersAttributesDataResult. Callers must call setData before buildObservable, because the query
 * sits in a lateinit field.
 */
package dratalia.ru.auto3n.modules.domain.ucase.filters.attributes

import io.reactivex.Observable
import io.reactivex.Scheduler

import dratalia.ru.auto3n.modules.domain.boundaries.repositories.sub_repos.GCSRepository
import dratalia.ru.auto3n.modules.domain.ucase.UCase
import dratalia.ru.auto3n.modules.domain.ucase.filters.attributes.dto.FiltersAttributesData
import dratalia.ru.auto3n.modules.domain.ucase.filters.attributes.dto.FiltersAttributesDataResult

class FiltersAttributesCase(
    uiScheduler: Scheduler,
    asyncScheduler: Scheduler,
    private val web: GCSRepository
) : UCase<FiltersAttributesDataResult, FiltersAttributesData>(uiScheduler, asyncScheduler) {
    /**
     * Reading this before setData assigns it throws UninitializedPropertyAccessException.
     */
    private lateinit var data: FiltersAttributesData

    override fun setData(data: FiltersAttributesData) {
        this.data = data
    }

    /**
     * Query fields are passed by position, so their order must match the parameters of
     * getFiltersAttributes. The reply's first value becomes total and its second value becomes the
     * attribute set.
     */
    override fun buildObservable(): Observable<out FiltersAttributesDataResult> =
        (data.let {
            web.getFiltersAttributes(
                it.agentId, it.withPrices, it.counters, it.productTypeIds, it.available, it.agentId,
                it.marketingActionId, it.vin, it.applicabilityGroups, it.vehicleModifications
            )
        }).map { FiltersAttributesDataResult(it.first, it.second) }.toObservable()
}
