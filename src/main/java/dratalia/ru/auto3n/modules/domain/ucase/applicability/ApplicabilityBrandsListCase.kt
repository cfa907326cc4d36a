/*
 * Fetches the catalogs that contain a requested OEM number, as a UCase stream of part references.
 * The caller stores the request with setData before execute, because buildObservable reads it at
 * execute time. The repository result is turned into an Observable so the UCase base class can
 * schedule and subscribe to it.
 */
package dratalia.ru.auto3n.modules.domain.ucase.applicability

import io.reactivex.Observable
import io.reactivex.Scheduler
import dratalia.ru.auto3n.modules.domain.boundaries.entities.catalogs.EPartReference
import dratalia.ru.auto3n.modules.domain.boundaries.repositories.sub_repos.CatalogRepository
import dratalia.ru.auto3n.modules.domain.ucase.UCase
import dratalia.ru.auto3n.modules.domain.ucase.applicability.dto.ProductApplicabilityData

/**
 * use case для получения каталогов в которых встречается запрошенный OEM
 */
class ApplicabilityBrandsListCase(uiScheduler: Scheduler, asyncScheduler: Scheduler,
                                  private val web: CatalogRepository,
                                 ) : UCase<List<EPartReference>, ProductApplicabilityData>(uiScheduler, asyncScheduler) {

    /**
     * Unset until setData is called, and reading it earlier throws
     * UninitializedPropertyAccessException, which bind passes to the error callback.
     */
    private lateinit var data: ProductApplicabilityData

    override fun setData(data: ProductApplicabilityData) {
        this.data = data
    }

    override fun buildObservable(): Observable<List<EPartReference>> {
        // Only oem is used here, and catalog and ssd are ignored.
        return web.getBrandCatalogsByOem(data.oem).toObservable()
    }
}
