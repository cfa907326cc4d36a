/*
 * Loads catalog groups for breadcrumb navigation from the GCS repository, using the UCase
 * schedulers. setData must run before buildObservable, which reads the lateinit data and chooses
 * the repository call by its type and categoryId.
 */
package dratalia.ru.auto3n.modules.domain.ucase.catalogs_categories

import io.reactivex.Observable
import io.reactivex.Scheduler

import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.catalogs.ECatalogGroup
import dratalia.ru.auto3n.modules.domain.boundaries.repositories.sub_repos.GCSRepository
import dratalia.ru.auto3n.modules.domain.ucase.UCase
import dratalia.ru.auto3n.modules.domain.ucase.catalogs_categories.dtos.CatalogsBreadcrumbsBaseData
import dratalia.ru.auto3n.modules.domain.ucase.catalogs_categories.dtos.CatalogsBreadcrumbsData
import dratalia.ru.auto3n.modules.domain.ucase.catalogs_categories.dtos.GCSCategoryData

class CatalogsBreadcrumbsCase(
    uiScheduler: Scheduler,
    asyncScheduler: Scheduler,
    private val web: GCSRepository
) : UCase<List<ECatalogGroup>, CatalogsBreadcrumbsBaseData>(uiScheduler, asyncScheduler) {

    /**
     * Reading this before setData throws UninitializedPropertyAccessException.
     */
    private lateinit var data: CatalogsBreadcrumbsBaseData

    override fun setData(data: CatalogsBreadcrumbsBaseData) {
        this.data = data
    }

    override fun buildObservable(): Observable<out List<ECatalogGroup>> {
        return when (data) {
            is GCSCategoryData -> {
                // Emits the fetched list unchanged, passing 1 as the second argument.
                web.getCatalogCategory(
                    (data as GCSCategoryData).categoryId,
                    1
                ).toObservable()
            }

            else -> {
                // Other data is cast to CatalogsBreadcrumbsData: id 0 loads the top level, and any
                // other id passes 2 and emits the first element's categories.
                if ((data as CatalogsBreadcrumbsData).categoryId == 0)
                    web.getCatalogTopLevel().toObservable()
                else
                    web.getCatalogCategory(
                        (data as CatalogsBreadcrumbsData).categoryId,
                        2
                    ).map { it[0].categories }
                        .toObservable()
            }
        }
    }
}
