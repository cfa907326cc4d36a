/*
 * Fetches the vehicle unit category that links a requested OEM number to a scheme, as a UCase
 * stream. It reads the same oem, catalog and ssd request as the models list, and that request is
 * stored through setData before execute.
 */
package dratalia.ru.auto3n.modules.domain.ucase.applicability

import io.reactivex.Observable
import io.reactivex.Scheduler
import dratalia.ru.auto3n.modules.domain.boundaries.entities.catalogs.EVehicleUnitCategory
import dratalia.ru.auto3n.modules.domain.boundaries.repositories.sub_repos.CatalogRepository
import dratalia.ru.auto3n.modules.domain.ucase.UCase
import dratalia.ru.auto3n.modules.domain.ucase.applicability.dto.ProductApplicabilityData

/**
 * use case для получения ссылки на схему (категории узлов автомобиля) по запрошенному OEM
 */
class OnSchemeLinkCase(uiScheduler: Scheduler, asyncScheduler: Scheduler,
                       private val web: CatalogRepository,
                      ) : UCase<EVehicleUnitCategory, ProductApplicabilityData>(uiScheduler, asyncScheduler) {

    /**
     * Each setData call replaces this request, and the next execute rebuilds the stream with the
     * new values.
     */
    private lateinit var data: ProductApplicabilityData

    override fun setData(data: ProductApplicabilityData) {
        this.data = data
    }

    override fun buildObservable(): Observable<EVehicleUnitCategory> {
        return web.getOnSchemeLink(data.oem, data.catalog, data.ssd).toObservable()
    }
}
