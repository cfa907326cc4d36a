/*
 * Declares the Retrofit contract for the parts catalog service. Each method maps to one GET under
 * ui-server/v2/service/catalogs, fills path segments and query parameters from its arguments, and
 * returns an RxJava Single that yields the parsed response DTO. Retrofit builds the implementation
 * at runtime, so nothing here holds state or runs logic. A request is sent only when the Single is
 * subscribed, each subscription sends it again, and a non-2xx reply ends the Single with an
 * HttpException. Many lookups take the same catalogCode, vehicleId and ssd arguments, so a caller
 * passes those values along from one call to the next.
 */
package dratalia.ru.auto3n.modules.web_service.api.endpoints

import io.reactivex.Single

import dratalia.ru.auto3n.modules.web_service.model.dto.catalog.ApplicableVehiclesResultDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.catalog.CatalogModelsListResponseDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.catalog.CatalogsListResponseDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.catalog.CatalogsQuantityResponseDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.catalog.PartApplicabilityDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.catalog.PartReferencesResultDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.catalog.VehicleDetailVariantsInfoResponseDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.catalog.VehicleModificationSearchResponseDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.catalog.VehicleModificationsGroupResponseDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.catalog.VehicleParametersSearchResponseDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.catalog.VehicleUnitCategoriesInfoResponseDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.catalog.VehicleUnitCategoryResponseDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.catalog.VehicleUnitDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.catalog.VehicleUnitGroupsInfoResponseDTO

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface CatalogsEndpoints {
    @GET("ui-server/v2/service/catalogs/customSearch/{catalogName}/{methodName}")
    fun customCatalogSearch(
            @Path("catalogName") catalogCode: String,
            @Path("methodName") methodName: String,
            @QueryMap params: Map<String, String>
    ): Single<VehicleModificationSearchResponseDTO>

    @GET("/ui-server/v2/service/catalogs/findPartReferences/{oem}")
    fun getBrandCatalogsByOem(@Path("oem") oem: String): Single<PartReferencesResultDTO>

    @GET("/ui-server/v2/service/catalogs/models/{catalogCode}")
    fun getCatalogModelsList(@Path("catalogCode") catalogCode: String): Single<CatalogModelsListResponseDTO>

    /**
     * mode is required and has no default, so every call is .../catalogs/list?mode=<mode>.
     */
    @GET("/ui-server/v2/service/catalogs/list")
    fun getCatalogsList(@Query("mode") mode: String): Single<CatalogsListResponseDTO>

    @GET("/ui-server/v2/service/catalogs/list/count")
    fun getCatalogsQuantity(): Single<CatalogsQuantityResponseDTO>

    @GET("/ui-server/v2/service/catalogs/detailVariants/{catalogCode}/{vehicleId}/{groupId}/{unitId}/{filter}/{ssd}")
    fun getDetailVariants(@Path("catalogCode") catalogCode: String,
                          @Path("vehicleId") vehicleId: String,
                          @Path("groupId") groupId: String,
                          @Path("unitId") unitId: String,
                          @Path("filter") filter: String,
                          @Path("ssd") ssd: String): Single<VehicleDetailVariantsInfoResponseDTO>

    /**
     * The Kotlin parameter catalogId fills the {catalog} segment. The segment order
     * oem/catalog/ssd is the same as in getOnSchemeLink, which calls getPartApplicability instead.
     */
    @GET("/ui-server/v2/service/catalogs/findApplicableVehicles/{oem}/{catalog}/{ssd}")
    fun getModelsByOem(
            @Path("oem") oem: String,
            @Path("catalog") catalogId: String,
            @Path("ssd") ssd: String): Single<ApplicableVehiclesResultDTO>

    @GET("/ui-server/v2/service/catalogs/getPartApplicability/{oem}/{catalog}/{ssd}")
    fun getOnSchemeLink(
            @Path("oem") oem: String,
            @Path("catalog") catalogId: String,
            @Path("ssd") ssd: String): Single<PartApplicabilityDTO>

    /**
     * This overload leaves out the ssd segment and the next one appends it. Both parse the same
     * response type.
     */
    @GET("/ui-server/v2/service/catalogs/vehicleParameters/{catalogCode}")
    fun getSearchParameters(@Path("catalogCode") catalogCode: String): Single<VehicleParametersSearchResponseDTO>

    @GET("/ui-server/v2/service/catalogs/vehicleParameters/{catalogCode}/{ssd}")
    fun getSearchParameters(@Path("catalogCode") catalogCode: String,
                            @Path("ssd") ssd: String): Single<VehicleParametersSearchResponseDTO>

    /**
     * The singular category/ path takes an extra categoryId segment and has no emptyForAnonym
     * query, unlike the plural categories/ path below.
     */
    @GET("/ui-server/v2/service/catalogs/category/{catalogCode}/{vehicleId}/{categoryId}/{ssd}")
    fun getUnitCategoryInfo(@Path("catalogCode") catalogCode: String,
                            @Path("vehicleId") vehicleId: String,
                            @Path("categoryId") categoryId: String,
                            @Path("ssd") ssd: String): Single<VehicleUnitCategoryResponseDTO>

    /**
     * When a Kotlin caller leaves out emptyForAnonym, it is sent as true, and the Boolean is
     * written as text: ?emptyForAnonym=true. getVehicleUnitGroups defaults the same query to
     * false.
     */
    @GET("/ui-server/v2/service/catalogs/categories/{catalogCode}/{vehicleId}/{ssd}")
    fun getUnitsCategoriesList(@Path("catalogCode") catalogCode: String,
                               @Path("vehicleId") vehicleId: String,
                               @Path("ssd") ssd: String,
                               @Query("emptyForAnonym") emptyForAnonym: Boolean = true):
            Single<VehicleUnitCategoriesInfoResponseDTO>

    /**
     * Parses the same DTO as getUnitsCategoriesList but calls the units/ path, which adds a
     * groupId segment.
     */
    @GET("/ui-server/v2/service/catalogs/units/{catalogCode}/{vehicleId}/{groupId}/{ssd}")
    fun getUnitsListForUnitsGroup(@Path("catalogCode") catalogCode: String,
                                  @Path("vehicleId") vehicleId: String,
                                  @Path("groupId") groupId: String,
                                  @Path("ssd") ssd: String):
            Single<VehicleUnitCategoriesInfoResponseDTO>

    /**
     * Shares the vehicleInfo/ prefix with getVehicleModificationByModelCode. This form has three
     * segments after the prefix and that one has two, and the two parse different response types.
     */
    @GET("/ui-server/v2/service/catalogs/vehicleInfo/{catalogCode}/{vehicleId}/{ssd}")
    fun getVehicleInfoByVehicleId(@Path("catalogCode") catalogCode: String,
                                  @Path("vehicleId") vehicleId: String,
                                  @Path("ssd") ssd: String): Single<VehicleModificationSearchResponseDTO>

    @GET("/ui-server/v2/service/catalogs/vehicleInfo/{catalogCode}/{modelCode}")
    fun getVehicleModificationByModelCode(@Path("catalogCode") catalogCode: String,
                                          @Path("modelCode") modelCode: String): Single<VehicleModificationsGroupResponseDTO>

    @GET("/ui-server/v2/service/catalogs/vehicleModificationsByParameters/{catalogCode}/{ssd}")
    fun getVehicleModifications(@Path("catalogCode") catalogCode: String,
                                @Path("ssd") ssd: String): Single<VehicleModificationsGroupResponseDTO>

    /**
     * chassis is sent as a query parameter, not a path segment:
     * .../vehicleModificationsByChassis/<catalogCode>?chassis=<chassis>.
     */
    @GET("/ui-server/v2/service/catalogs/vehicleModificationsByChassis/{catalogCode}")
    fun getVehicleModificationsByChassis(@Path("catalogCode") catalogCode: String,
                                         @Query("chassis") chassis: String): Single<VehicleModificationsGroupResponseDTO>

    @GET("/ui-server/v2/service/catalogs/unitGroups/{catalogCode}/{vehicleId}/{ssd}")
    fun getVehicleUnitGroups(@Path("catalogCode") catalogCode: String,
                             @Path("vehicleId") vehicleId: String,
                             @Path("ssd") ssd: String,
                             @Query("emptyForAnonym") emptyForAnonym: Boolean = false):
            Single<VehicleUnitGroupsInfoResponseDTO>

    @GET("ui-server/v2/service/catalogs/getUnit/{catalogCode}/{vehicleId}/{unitId}/{ssd}")
    fun getVehicleUnitInfo(@Path("catalogCode") catalogCode: String,
                           @Path("vehicleId") vehicleId: String,
                           @Path("unitId") unitId: String,
                           @Path("ssd") ssd: String,
                           @Query("groupId") groupId: String? = null): Single<VehicleUnitDTO>

    /**
     * The frame and VIN lookups each have an overload without a catalogCode segment and one with
     * it. In all four, ssd is a query parameter, for example
     * .../vehicleModificationsByFrame/<frame>?ssd=<ssd>.
     */
    @GET("/ui-server/v2/service/catalogs/vehicleModificationsByFrame/{frame}")
    fun getVehiclesModificationsByFrame(@Path("frame") frame: String,
                                        @Query("ssd") ssd: String): Single<VehicleModificationSearchResponseDTO>

    @GET("/ui-server/v2/service/catalogs/vehicleModificationsByFrame/{catalogCode}/{frame}")
    fun getVehiclesModificationsByFrame(@Path("catalogCode") catalogCode: String,
                                        @Path("frame") frame: String,
                                        @Query("ssd") ssd: String): Single<VehicleModificationSearchResponseDTO>

    @GET("/ui-server/v2/service/catalogs/vehicleModificationsByVIN/{vin}")
    fun getVehiclesModificationsByVIN(@Path("vin") vin: String,
                                      @Query("ssd") ssd: String): Single<VehicleModificationSearchResponseDTO>

    @GET("/ui-server/v2/service/catalogs/vehicleModificationsByVIN/{catalogCode}/{vin}")
    fun getVehiclesModificationsByVIN(@Path("catalogCode") catalogCode: String,
                                      @Path("vin") vin: String,
                                      @Query("ssd") ssd: String): Single<VehicleModificationSearchResponseDTO>
}
