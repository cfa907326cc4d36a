/*
 * Loads catalog data for one of five request kinds held in a CatalogsData set beforehand,
 * returning each result as an RxJava Observable built from GCSRepository calls. Maintenance and
 * modification-id requests resolve to a modification id and then load that modification's catalog
 * tree. A missing maintenance modification falls back to brand-mapped original catalogs. The tree
 * is also turned into an ordered group list, merged with a catalogs map from a second request, and
 * keyed by group id.
 */
package dratalia.ru.auto3n.modules.domain.ucase.catalogs

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import kotlin.Pair
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.ECatalogsTree
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EGroup
import dratalia.ru.auto3n.modules.domain.boundaries.morphers.mergers.GCSMergers
import dratalia.ru.auto3n.modules.domain.boundaries.repositories.sub_repos.GCSRepository
import dratalia.ru.auto3n.modules.domain.ucase.UCase
import dratalia.ru.auto3n.modules.domain.ucase.catalogs.dtos.CatalogsByModificationIdData
import dratalia.ru.auto3n.modules.domain.ucase.catalogs.dtos.CatalogsByVehicleMaintenanceData
import dratalia.ru.auto3n.modules.domain.ucase.catalogs.dtos.CatalogsByVehicleSSDData
import dratalia.ru.auto3n.modules.domain.ucase.catalogs.dtos.CatalogsData
import dratalia.ru.auto3n.modules.domain.ucase.catalogs.dtos.CatalogsDataResult
import dratalia.ru.auto3n.modules.domain.ucase.catalogs.dtos.ModificationCatalogsDataResult
import dratalia.ru.auto3n.modules.domain.ucase.catalogs.dtos.OldCatalogTODataResult
import dratalia.ru.auto3n.modules.domain.ucase.catalogs.dtos.OldCatalogsTOByModificationData
import dratalia.ru.auto3n.modules.domain.ucase.catalogs.dtos.OriginalCatalogsByNameData
import dratalia.ru.auto3n.modules.domain.ucase.catalogs.dtos.OriginalCatalogsDataResult

class CatalogsCase(
    uiScheduler: Scheduler,
    asyncScheduler: Scheduler,
    internal val merger: GCSMergers,
    private val web: GCSRepository
) : UCase<CatalogsDataResult, CatalogsData>(
    uiScheduler,
    asyncScheduler
) {

    companion object {
        /**
         * Each inner array lists alternative group ids for one preferred slot; sort takes the
         * first id that resolves to a non-empty group, so the outer order is the final order of
         * preferred groups.
         */
        private val ORDER_LIST = arrayOf(
            arrayOf(
                5L,
                1176L
            ),
            arrayOf(
                3L
            ),
            arrayOf(
                1L
            ),
            arrayOf(
                2L
            ),
            arrayOf(
                4L
            )
        )
    }

    /**
     * setData must run before buildObservable, or reading this lateinit property throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var data: CatalogsData

    override fun setData(data: CatalogsData) {
        this.data = data
    }

    override fun buildObservable(): Observable<out CatalogsDataResult> =
        when (val data = this.data as CatalogsData) {
            is CatalogsByVehicleMaintenanceData -> mapResult(byMaintenance(data))
            is CatalogsByModificationIdData -> mapResult(Observable.just(data.modificationId))
            is CatalogsByVehicleSSDData -> bySSD(data)
            is OldCatalogsTOByModificationData -> modificationFromOldCatalogsTO(data)
            is OriginalCatalogsByNameData -> mapOriginalCatalogsByName(data)
        }

    /**
     * The id -1 is the sentinel byMaintenance emits when no modification id was obtained; any
     * other id loads that modification's catalogs and tags the result with the id.
     */
    private fun mapResult(observable: Observable<Long>) = observable.flatMap { m ->
        when (m) {
            // No modification found: fall back to the brand's original catalogs
            -1L -> {
                val brand = (data as CatalogsByVehicleMaintenanceData).brand
                // bySSD reads only the brand, so the second constructor argument has no effect on
                // this call.
                bySSD(CatalogsByVehicleSSDData(brand, "")).flatMap { Observable.just(it) }
            }
            else -> catalogs(m).zipWith(Observable.just(m)) { data, modificationId ->
                ModificationCatalogsDataResult(data.catalogs, data.pairs, modificationId)
            }
        }
    }

    /**
     * The catalog tree is requested once and reused by both branches; zip pairs the raw tree with
     * the sorted, merged pair list and emits once both have produced their single item.
     */
    private fun catalogs(modificationId: Long): Observable<ModificationCatalogsDataResult> =
        web.getCatalogs(modificationId).toObservable().flatMap { catalogs ->
            val d0 = Observable.just(catalogs)
            // sort runs before the merge, so merger.merge receives the preferred-first group
            // order.
            val d1 = Observable.just(catalogs).map { sort(it) }.zipWith(
                web.getCatalogsMap().toObservable()
            ) { it2, map ->
                merger.merge(it2, map)
            }.map { pairs(it) }
            return@flatMap Observable.zip(
                d0,
                d1
            ) { catalog: ECatalogsTree, pairs: List<Pair<Long, EGroup>> ->
                ModificationCatalogsDataResult(catalog, pairs)
            }
        }

    private fun modificationFromOldCatalogsTO(data: OldCatalogsTOByModificationData): Observable<OldCatalogTODataResult> {
        return web.getModelModificationApplicabilities(data.maintenanceModificationCode).map { applicabilities ->
            OldCatalogTODataResult(
                applicabilities
            )
        }.toObservable()
    }

    private fun mapOriginalCatalogsByName(data: OriginalCatalogsByNameData) =
        web.originalBrandsByVehcileMapping(data.manufacturerName).map {
            OriginalCatalogsDataResult(
                it
            )
        }.toObservable()

    private fun bySSD(data: CatalogsByVehicleSSDData): Observable<OriginalCatalogsDataResult> =
        web.getOriginalBrandsMapping(data.brand).map {
            OriginalCatalogsDataResult(
                it
            )
        }.toObservable()

    /**
     * An empty modification list makes first() throw, and onErrorResumeNext turns that, or any
     * request error, into -1, which mapResult treats as the fallback case.
     */
    private fun byMaintenance(data: CatalogsByVehicleMaintenanceData) =
        web.getModifications(data.code).map { list -> list.first().id }
            .onErrorResumeNext { Single.just(-1L) }.toObservable()

    // Preferred groups first (the first non-empty id of each ORDER_LIST entry), then the remaining top groups
    internal fun sort(tree: ECatalogsTree): List<EGroup> {
        val result = mutableListOf<EGroup>()
        ORDER_LIST.forEach { list ->
            for (ordId in list) {
                // searchBy looks a group up by id, so a preferred group need not be a top-level
                // group; for an entry of 5 and 1176, 1176 is tried only when 5 is missing or
                // empty, and the slot is skipped if neither qualifies.
                val group = tree.searchBy(ordId)
                if (group != null && group.isNotEmpty()) {
                    result.add(group)
                    break
                }
            }
        }
        val filterSet = result.toSet()
        tree.top.forEach { g ->
            if (filterSet.none { it2 -> it2.id == g.id }) {
                result.add(g)
            }
        }
        return result
    }

    /**
     * Each group is keyed by its own id in the incoming order; duplicates are kept and an empty
     * list gives an empty result.
     */
    internal fun pairs(groups: List<EGroup>): List<Pair<Long, EGroup>> {
        val pairs = mutableListOf<Pair<Long, EGroup>>()
        groups.forEach {
            pairs.add(
                Pair(
                    it.id,
                    it
                )
            )
        }
        return pairs
    }
}
