/*
 * Fetches vehicle modifications from the GCS repository in one of two ways, chosen by the subtype
 * passed to setData: by model id and applicability group, or by a list of ids. Both ways yield the
 * modifications and matching id-to-modification pairs. setData must come before buildObservable,
 * since data is lateinit.
 */
package dratalia.ru.auto3n.modules.domain.ucase.vehicle_selector.modifications

import io.reactivex.Observable
import io.reactivex.Scheduler
import dratalia.ru.auto3n.modules.domain.boundaries.repositories.sub_repos.GCSRepository
import dratalia.ru.auto3n.modules.domain.ucase.UCase
import dratalia.ru.auto3n.modules.domain.ucase.vehicle_selector.modifications.dtos.ModificationsTypesData
import dratalia.ru.auto3n.modules.domain.ucase.vehicle_selector.modifications.dtos.ModificationsTypesDataResult
import dratalia.ru.auto3n.modules.domain.ucase.vehicle_selector.modifications.dtos.ModificationsTypesDataWithApplicabilityGroup
import dratalia.ru.auto3n.modules.domain.ucase.vehicle_selector.modifications.dtos.ModificationsTypesDataWithIds

class ModificationsCase(uiScheduler: Scheduler, asyncScheduler: Scheduler, private val web: GCSRepository): UCase<ModificationsTypesDataResult, ModificationsTypesData>(uiScheduler, asyncScheduler) {
    private lateinit var data: ModificationsTypesData

    override fun setData(data: ModificationsTypesData) {
        this.data = data
    }

    override fun buildObservable(): Observable<out ModificationsTypesDataResult> {
        // data is a mutable property, so Kotlin can't smart-cast it after the is check, hence the
        // explicit casts.
        return if(data is ModificationsTypesDataWithApplicabilityGroup) {
            web.getModifications((data as ModificationsTypesDataWithApplicabilityGroup).modelId, (data as ModificationsTypesDataWithApplicabilityGroup).applicabilityGroup).toObservable()
                .map { it.sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.name }) }
                .map { modifications -> ModificationsTypesDataResult(modifications, modifications.map { it.id to it }) }
        } else {
            // This path does not sort, so results keep the repository's order. Any data that isn't
            // the applicability-group subtype is cast to the ids subtype here.
            web.getModificationsByIds((data as ModificationsTypesDataWithIds).ids).toObservable()
                .map { modifications -> ModificationsTypesDataResult(modifications, modifications.map { it.id to it }) }
        }
    }

}
