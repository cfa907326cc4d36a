/*
 * Fetches the vehicle models that a requested OEM number applies to within a catalog, as a UCase
 * stream. setData stores the request and must come before execute, since buildObservable reads it
 * when execute is called.
 */
package dratalia.ru.auto3n.modules.domain.ucase.applicability

import io.reactivex.Observable
import io.reactivex.Scheduler
import dratalia.ru.auto3n.modules.domain.boundaries.entities.catalogs.EApplicableVehicle
import dratalia.ru.auto3n.modules.domain.boundaries.repositories.sub_repos.CatalogRepository
import dratalia.ru.auto3n.modules.domain.ucase.UCase
import dratalia.ru.auto3n.modules.domain.ucase.applicability.dto.ProductApplicabilityData

/**
 * use case для получения моделей, к которым применим запрошенный OEM
 */
class ModelsListCase(uiScheduler: Scheduler, asyncScheduler: Scheduler,
                     private val web: CatalogRepository,
                    ) : UCase<List<EApplicableVehicle>, ProductApplicabilityData>(uiScheduler, asyncScheduler) {

    private lateinit var data: ProductApplicabilityData

    override fun setData(data: ProductApplicabilityData) {
        this.data = data
    }

    override fun buildObservable(): Observable<List<EApplicableVehicle>> {
        // The request is built once per execute from oem, catalog and ssd, so a later setData does
        // not change a running request.
        return web.getModelsByOem(data.oem, data.catalog, data.ssd).toObservable()
    }
}
