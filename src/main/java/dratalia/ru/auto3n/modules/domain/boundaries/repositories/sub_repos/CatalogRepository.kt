/*
 * Looks up catalog data by an oem string: the brand catalogs that list it, and the vehicles and
 * scheme category within one catalog.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.repositories.sub_repos

import io.reactivex.Single

import dratalia.ru.auto3n.modules.domain.boundaries.entities.catalogs.EApplicableVehicle
import dratalia.ru.auto3n.modules.domain.boundaries.entities.catalogs.EPartReference
import dratalia.ru.auto3n.modules.domain.boundaries.entities.catalogs.EVehicleUnitCategory

interface CatalogRepository {
    fun getBrandCatalogsByOem(oem: String): Single<List<EPartReference>>
    /**
     * Needs catalog and ssd strings as well as oem; getOnSchemeLink takes the same three arguments
     * but returns one category instead of a list.
     */
    fun getModelsByOem(oem: String, catalog: String, ssd: String): Single<List<EApplicableVehicle>>
    fun getOnSchemeLink(oem: String, catalog: String, ssd: String): Single<EVehicleUnitCategory>
}
