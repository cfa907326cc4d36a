/*
 * Fetches product types for an agent and a marketing action through GCSRepository and wraps them
 * as a category result. The caller first stores the ids with setData. buildObservable then reads
 * them to build the request, so calling it before setData fails.
 */
package dratalia.ru.auto3n.modules.domain.ucase.filters.categories

import io.reactivex.Observable
import io.reactivex.Scheduler

import dratalia.ru.auto3n.modules.domain.boundaries.repositories.sub_repos.GCSRepository
import dratalia.ru.auto3n.modules.domain.ucase.UCase
import dratalia.ru.auto3n.modules.domain.ucase.filters.categories.dto.FiltersCategoriesData
import dratalia.ru.auto3n.modules.domain.ucase.filters.categories.dto.FiltersCategoriesDataResult

class FiltersCategoriesCase(uiScheduler: Scheduler,
                            asyncScheduler: Scheduler,
                            private val web: GCSRepository) :
        UCase<FiltersCategoriesDataResult, FiltersCategoriesData>(uiScheduler, asyncScheduler) {

    /**
     * Stays unset until setData runs, and is replaced on each later call.
     */
    private lateinit var data: FiltersCategoriesData

    override fun setData(data: FiltersCategoriesData) {
        this.data = data
    }

    /**
     * The with block lets agentId and marketingActionId come from data. The repository's
     * Set<EFilterAttribute> is wrapped by the constructor reference, then converted to an
     * Observable.
     */
    override fun buildObservable(): Observable<out FiltersCategoriesDataResult> = with (data) {
        web.getProductTypes(agentId, marketingActionId)
                .map(::FiltersCategoriesDataResult)
                .toObservable()
    }
}
