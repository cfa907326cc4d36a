/*
 * Declares the Retrofit calls for a four-step maintenance catalog drill-down: brands, then the
 * models of a brand, then the modifications of a model, then the applicability for a modification.
 * Each step's path argument is an identifier taken from the previous step's response. Each call
 * returns a Single that completes with one parsed DTO or fails with an error.
 */
package dratalia.ru.auto3n.modules.web_service.api.endpoints

import io.reactivex.Single

import dratalia.ru.auto3n.modules.web_service.model.dto.catalog.MaintenanceApplicabilityModelDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.catalog.MaintenanceBrandsListResponseDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.catalog.MaintenanceModelModificationsListResponseDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.catalog.MaintenanceModelsListResponseDTO

import retrofit2.http.GET
import retrofit2.http.Path

interface MaintenanceCatalogsEndpoints {

    @GET("/ui-server/v2/service/maintenanceCatalogs/brands")
    fun getMaintenanceBrands(): Single<MaintenanceBrandsListResponseDTO>

    @GET("/ui-server/v2/service/maintenanceCatalogs/models/{brandId}")
    fun getBrandMaintenanceModels(@Path("brandId") brandId: String): Single<MaintenanceModelsListResponseDTO>

    @GET("/ui-server/v2/service/maintenanceCatalogs/modifications/{modelCode}")
    fun getMaintenanceModelModifications(@Path("modelCode") modelCode: String): Single<MaintenanceModelModificationsListResponseDTO>

    /**
     * The argument is substituted into the URL path. If a caller omits it, the default empty
     * string leaves that path segment empty.
     */
    @GET("/ui-server/v2/service/maintenanceCatalogs/applicability/{modificationCode}")
    fun getModelModificationApplicabilities(@Path("modificationCode") modificationCode: String = ""): Single<MaintenanceApplicabilityModelDTO>

}
