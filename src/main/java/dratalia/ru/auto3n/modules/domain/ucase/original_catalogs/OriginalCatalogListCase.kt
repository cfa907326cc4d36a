/*
 * Use case that asks GCSRepository for original catalogs by the stored mode and wraps the reply in
 * OriginalCatalogListDataResult. setData must run before buildObservable, because data is lateinit
 * and reading it earlier throws UninitializedPropertyAccessException. The repository result goes
 * through map and then toObservable, which matches the Observable type UCase expects.
 */
package dratalia.ru.auto3n.modules.domain.ucase.original_catalogs

import io.reactivex.Observable
import io.reactivex.Scheduler
import dratalia.ru.auto3n.modules.domain.boundaries.repositories.sub_repos.GCSRepository
import dratalia.ru.auto3n.modules.domain.ucase.UCase
import dratalia.ru.auto3n.modules.domain.ucase.original_catalogs.dtos.OriginalCatalogListData
import dratalia.ru.auto3n.modules.domain.ucase.original_catalogs.dtos.OriginalCatalogListDataResult

class OriginalCatalogListCase(
    uiScheduler: Scheduler,
    asyncScheduler: Scheduler,
    private val web: GCSRepository
) : UCase<OriginalCatalogListDataResult, OriginalCatalogListData>(
    uiScheduler,
    asyncScheduler
) {

    private lateinit var data: OriginalCatalogListData

    override fun setData(data: OriginalCatalogListData) {
        this.data = data
    }

    override fun buildObservable(): Observable<out OriginalCatalogListDataResult> {
        // data.mode is read when buildObservable runs, so the last setData call before that
        // decides which catalogs are requested.
        return web.getOriginalCatalogs(data.mode).map {
            OriginalCatalogListDataResult(
                it
            )
        }.toObservable()
    }
}
