/*
 * Declares queries for catalogs, vehicle selection, filters and product search, all returned as
 * RxJava types. Single carries one answer, and Observable is used for the product searches, which
 * may emit several lists. Vehicle lookups take Long ids and an applicabilityGroup that defaults to
 * 0.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.repositories.sub_repos

import io.reactivex.Observable
import io.reactivex.Single

import kotlin.Pair
import kotlin.Triple

import dratalia.ru.auto3n.modules.domain.boundaries.entities.filters.EFilterAttribute
import dratalia.ru.auto3n.modules.domain.boundaries.entities.garage.EGCSCatalogsMapping
import dratalia.ru.auto3n.modules.domain.boundaries.entities.garage.EMaintenanceApplicabilityModel
import dratalia.ru.auto3n.modules.domain.boundaries.entities.garage.EVehicleModificationGroup
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EBrand
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.ECatalogsTree
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EIdentityItem
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EModel
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EModelType
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EModification
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EOriginalBrand
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.catalogs.ECatalogGroup
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.filters.EFilterPreset
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.VehicleType
import dratalia.ru.auto3n.modules.domain.boundaries.entities.original_catalogs.ECatalog
import dratalia.ru.auto3n.modules.domain.boundaries.entities.product_card.EAttribute
import dratalia.ru.auto3n.modules.domain.boundaries.entities.product_card.EGCSProductType
import dratalia.ru.auto3n.modules.domain.boundaries.entities.product_card.EProduct
import dratalia.ru.auto3n.modules.domain.boundaries.entities.shop_cart.EDetail
import dratalia.ru.auto3n.modules.web_service.model.dto.gcs_search.GcsSearchAvailability
import dratalia.ru.auto3n.modules.web_service.model.dto.gcs_search.GcsSearchRequestDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.gcs_search.GcsSearchSort

interface GCSRepository {
    fun getCatalogs(id: Long): Single<ECatalogsTree>
    /**
     * applicabilityGroup defaults to 0 in the interface. Kotlin forbids an overriding function
     * from redeclaring a default, so every implementation inherits this 0.
     */
    fun getBrands(
        vehicleType: VehicleType,
        applicabilityGroup: Int = 0
    ): Single<List<EBrand>>

    fun getModelTypes(id: Long, applicabilityGroup: Int = 0): Single<List<EModelType>>

    fun getModels(
        id: Long,
        vehicleType: VehicleType,
        applicabilityGroup: Int = 0
    ): Single<List<EModel>>

    /**
     * Overloaded with the uuid variant below: a Long argument selects this method, and a String
     * argument selects the other.
     */
    fun getModifications(
        id: Long,
        applicabilityGroup: Int = 0
    ): Single<List<EModification>>

    /**
     * Looks modifications up by a String uuid, with no applicabilityGroup argument.
     */
    fun getModifications(
        uuid: String
    ): Single<List<EModification>>

    /**
     * Fetches modifications for several ids in one call; the type allows an empty ids list.
     */
    fun getModificationsByIds(
        ids: List<Long>
    ): Single<List<EModification>>

    /**
     * Returns an Observable rather than a Single, so it may emit more than one list for the
     * requested page.
     */
    fun searchTopProducts(
        selectedAgentId: Int,
        page: Int
    ): Observable<List<EProduct>>

    fun searchUserChoice(
        selectedAgentId: Int,
        page: Int
    ): Observable<List<EProduct>>

    /**
     * Takes the whole request as a GcsSearchRequestDTO, unlike getProducts, which spells out each
     * criterion as a separate parameter.
     */
    fun search(body: GcsSearchRequestDTO): Observable<List<EProduct>>

    /**
     * Returns a Set, so presets that compare equal are delivered only once.
     */
    fun getFiltersPresets(
        agentId: Long,
        productTypeId: Long,
        modificationId: Long
    ): Single<Set<EFilterPreset>>

    fun gcsProductTypesWithIds(productTypeIds: List<Long>): Observable<List<EGCSProductType>>

    fun getMaintenanceCatalogs(modificationId: Long): Single<List<EDetail>>

    fun getCatalogCategory(categoryId: Int, deep: Int): Single<List<ECatalogGroup>>

    fun getCatalogTopLevel(): Single<List<ECatalogGroup>>

    /**
     * Has the same argument and result types as getOriginalBrandsMapping below; only the method
     * name tells the two calls apart.
     */
    fun originalBrandsByVehcileMapping(name: String): Single<EGCSCatalogsMapping>

    fun getOriginalBrandsMapping(name: String): Single<EGCSCatalogsMapping>

    fun getModelModificationApplicabilities(modificationCode: String): Single<EMaintenanceApplicabilityModel>

    /**
     * Every argument is nullable, so an implementation must accept null in any position. The
     * Single emits a Pair of a Long and the set of EFilterAttribute.
     */
    fun getFiltersAttributes(
        agentId: Long?,
        withPrices: Boolean?,
        counters: List<String>?,
        productTypes: List<Long>?,
        available: Boolean?,
        regionId: Long?,
        marketingActionId: Long?,
        vin: String?,
        applicabilityGroups: List<Long>?,
        vehicleModifications: List<Long>?
    ): Single<Pair<Long, Set<EFilterAttribute>>>

    fun getOriginalBrands(name: String): Single<List<EOriginalBrand>>

    /**
     * mode true asks for all catalogs ("ALL"), false for the server's default list.
     */
    fun getOriginalCatalogs(mode: Boolean): Single<List<ECatalog>>

    /**
     * Takes catalogId, vehicleId and ssd as strings and returns modification groups, the same
     * entity that VehicleCodeSearchMappers produces.
     */
    fun getOriginalVehicleInfo(catalogId: String, vehicleId: String, ssd: String): Single<List<EVehicleModificationGroup>>

    /**
     * Returns EIdentityItem entries, the same type that GCSMergers.merge takes as its map
     * argument.
     */
    fun getCatalogsMap(): Single<List<EIdentityItem>>

    /**
     * availability, sort and marketingActionId are the only nullable parameters, so callers pass
     * an empty list or set rather than null for the others. The Triple carries a Long, the product
     * list and the filter attributes, which mirrors the Long-and-set pair from
     * getFiltersAttributes.
     */
    fun getProducts(
        skip: Long,
        limit: Long,
        agentId: Long,
        withPrices: Boolean,
        counters: List<String>,
        productTypeIds: List<Long>,
        availability: GcsSearchAvailability?,
        applicabilityGroups: List<Long>,
        sort: List<GcsSearchSort>?,
        vehicleModifications: List<Long>,
        hasOfferRequest: Boolean,
        hasOrder: Boolean,
        filterVehicleCode: String,
        filterAttributes: Set<EFilterAttribute>,
        marketingActionId: Long?,
        attributeValues: List<EAttribute>
    ): Single<Triple<Long, List<EProduct>, Set<EFilterAttribute>>>

    /**
     * marketingActionId is non-null here, unlike in getFiltersAttributes and getProducts. Because
     * the result is a Set, each equal EFilterAttribute appears once.
     */
    fun getProductTypes(
        agentId: Long,
        marketingActionId: Long
    ): Single<Set<EFilterAttribute>>
}
