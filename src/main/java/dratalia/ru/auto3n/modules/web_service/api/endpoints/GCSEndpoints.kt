/*
 * Declares the catalog and vehicle lookup API: category trees, brands, model groups, models,
 * modifications, applicability groups, product types, presets and product search. Ids from one
 * lookup go into the path of the next: a brand id selects models, a model-group id selects model
 * types, a model id selects modifications, and a modification id selects applicability groups and
 * presets. Paths that start with a slash resolve against the host root, and the rest resolve
 * against the base URL's path.
 */
package dratalia.ru.auto3n.modules.web_service.api.endpoints

import io.reactivex.Observable
import io.reactivex.Single

import java.util.HashMap

import dratalia.ru.auto3n.modules.web_service.model.dto.gcs.BrandDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.gcs.CatalogsMapDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.gcs.ModelDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.gcs.ModelTypeDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.gcs.ModificationDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.gcs.OriginalBrandsItemDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.gcs.attributes.FiltersSettingsDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.gcs.catalogs.ApplicabilitiesDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.gcs.catalogs.CatalogGroupDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.gcs.catalogs.GroupDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.gcs.presets.PresetsAvailabilityAttributeDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.gcs_search.GcsSearchRequestDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.gcs_search.response.GcsSearchResponseDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.products.product_card.ProductsDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.products.type.GcsProductTypeDTO

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface GCSEndpoints {

    @GET("/ui-server/v2/service/gcs/category/top")
    fun getCatalogTopLevel(
        @Query("deep") deep: Int = 1
    ): Single<List<CatalogGroupDTO>>

    /**
     * With both defaults, a bare call sends deep=2&id=1.
     */
    @GET("/ui-server/v2/service/gcs/category/ids")
    fun getCatalogCategory(
        @Query("deep") deep: Int = 2,
        @Query("id") id: Int = 1
    ): Single<List<CatalogGroupDTO>>

    /**
     * Retrofit binds path values by name, so groupId can come first in the argument list even
     * though the URL puts modificationId first.
     */
    @GET("ui-server/v2/service/gcs/vehicle-applicability/modification/{modificationId}/applicabilityGroupId/{groupId}")
    fun getMaintenanceCatalogs(
        @Path("groupId") groupId: Long,
        @Path("modificationId") modificationId: Long
    ): Single<ApplicabilitiesDTO>

    @GET("ui-server/v2/service/gcs/applicability-group/modification/{id}")
    fun getCatalogs(
        @Path("id") id: Long
    ): Single<List<GroupDTO>>

    /**
     * Retrofit omits a null applicabilityGroup, so a bare call sends only modelType; the other
     * nullable applicabilityGroup arguments work the same way.
     */
    @GET("/ui-server/v2/service/gcs/vehicle/brands")
    fun getBrands(
        @Query("modelType") modelType: String,
        @Query("applicabilityGroup") applicabilityGroup: Int? = null
    ): Single<List<BrandDTO>>

    @GET("ui-server/v2/service/gcs/mapping")
    fun getCatalogsMapping(): Single<CatalogsMapDTO>

    /**
     * This is an overload of the lookup by model id below, and Kotlin chooses between them by
     * argument type: a String uuid or a Long id.
     */
    @GET("ui-server/v2/service/gcs/vehicle/modifications/uuids")
    fun getModifications(
        @Query("uuid") uuid: String
    ): Single<List<ModificationDTO>>

    /**
     * A list query repeats its key for each element, so ids [5, 7] become id=5&id=7, and an empty
     * list sends no id.
     */
    @GET("ui-server/v2/service/gcs/vehicle/modifications/ids")
    fun getModificationsByIds(
        @Query("id") ids: List<Long>
    ): Single<List<ModificationDTO>>

    /**
     * Unlike getModificationsByIds, this takes a single String sent as one id value, so the caller
     * must do any joining; it returns an Observable, not a Single.
     */
    @GET("ui-server/v2/service/gcs/product-types/ids")
    fun gcsProductTypesWithIds(
        @Query("id") query: String
    ): Observable<List<GcsProductTypeDTO>>

    @GET("ui-server/v2/service/gcs/vehicle/modifications/model/{id}")
    fun getModifications(
        @Path("id") id: Long,
        @Query("applicabilityGroup") applicabilityGroup: Int? = null
    ): Single<List<ModificationDTO>>

    @GET("/ui-server/v2/service/gcs/vehicle/original-brand/by-original")
    fun getOriginalBrands(
        @Query("name") name: String
    ): Single<HashMap<String, List<OriginalBrandsItemDTO>>>

    @GET("/ui-server/v2/service/gcs/vehicle/original-brand/by-vehicle")
    fun getOriginalBrandsByVehcileMapping(
        @Query("name") name: String
    ): Single<HashMap<String, List<OriginalBrandsItemDTO>>>

    /**
     * The static header is added to every call. gcsSearch and getProducts share the header and the
     * search path but differ in body and response types, and only gcsSearch's path keeps a
     * trailing slash.
     */
    @Headers("API_FEATURES_TAGS: VIDEO|DOCUMENT")
    @POST("/ui-server/v2/service/gcs/product/search/")
    fun gcsSearch(
        @Body body: GcsSearchRequestDTO
    ): Single<GcsSearchResponseDTO>

    @GET("ui-server/v2/service/gcs/vehicle/model-groups/brand/{id}")
    fun getModels(
        @Path("id") id: Long,
        @Query("modelType") modelType: String,
        @Query("applicabilityGroup") applicabilityGroup: Int? = null
    ): Single<List<ModelDTO>>

    @GET("ui-server/v2/service/gcs/vehicle/models/model-group/{id}")
    fun getModelTypes(
        @Path("id") id: Long,
        @Query("applicabilityGroup") applicabilityGroup: Int? = null
    ): Single<List<ModelTypeDTO>>

    @GET("ui-server/v2/service/gcs/vehicle/models/brand/{id}")
    fun getModelsOthers(
        @Path("id") id: Long,
        @Query("modelType") modelType: String,
        @Query("applicabilityGroup") applicabilityGroup: Int? = null
    ): Single<List<ModelDTO>>

    /**
     * Both path values bind by name, and agentId is a required query value with no default.
     */
    @GET("/ui-server/v2/service/gcs/attribute-applicability/modification/{modificationId}/product-type/{productTypeId}")
    fun getPresets(
        @Path("productTypeId") productTypeId: Long,
        @Path("modificationId") modificationId: Long,
        @Query("agentId") agentId: Long
    ): Single<List<PresetsAvailabilityAttributeDTO>>

    @Headers("API_FEATURES_TAGS: VIDEO|DOCUMENT")
    @POST("/ui-server/v2/service/gcs/product/search")
    fun getProducts(
        @Body params: FiltersSettingsDTO
    ): Single<ProductsDTO>
}
