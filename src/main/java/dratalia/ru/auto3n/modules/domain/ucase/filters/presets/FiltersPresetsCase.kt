/*
 * Loads filter presets for an agent, product type and modification through GCSRepository and wraps
 * the reply as PresetsDataResult. As with the categories case, setData has to run before
 * buildObservable.
 */
package dratalia.ru.auto3n.modules.domain.ucase.filters.presets

import io.reactivex.Observable
import io.reactivex.Scheduler

import dratalia.ru.auto3n.modules.domain.boundaries.repositories.sub_repos.GCSRepository
import dratalia.ru.auto3n.modules.domain.ucase.UCase
import dratalia.ru.auto3n.modules.domain.ucase.filters.presets.dto.PresetsData
import dratalia.ru.auto3n.modules.domain.ucase.filters.presets.dto.PresetsDataResult

class FiltersPresetsCase(uiScheduler: Scheduler,
                         asyncScheduler: Scheduler,
                         private val web: GCSRepository) :
        UCase<PresetsDataResult, PresetsData>(uiScheduler, asyncScheduler) {

    /**
     * Reading this before setData throws, because the property is lateinit.
     */
    private lateinit var data: PresetsData

    override fun setData(data: PresetsData) {
        this.data = data
    }

    /**
     * The three ids are read from data at build time, so a later setData changes the next request
     * only.
     */
    override fun buildObservable(): Observable<out PresetsDataResult> = with (data) {
        web.getFiltersPresets(agentId, productTypeId, modificationId)
                .map(::PresetsDataResult)
                .toObservable()
    }
}
