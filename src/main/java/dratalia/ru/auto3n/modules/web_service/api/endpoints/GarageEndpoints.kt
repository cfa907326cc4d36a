/*
 * Manages the garage: categories and vehicle profiles, binding a modification, frame or VIN to a
 * profile, photos, name, manufactured year and notes, plus lookups of modifications by frame or
 * VIN from the catalogs service. Most profile calls put the Long profileId in the path and decode
 * a VehicleFullProfileDTO. No request is sent until the returned Single or Completable is
 * subscribed.
 */
package dratalia.ru.auto3n.modules.web_service.api.endpoints

import io.reactivex.Completable
import io.reactivex.Single

import dratalia.ru.auto3n.modules.web_service.model.dto.catalog.VehicleModificationSearchResponseDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.common.BaseSuccessErrorDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.garage.request.VehicleEditVehicleNameRequestDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.garage.request.VehicleProfileRequestDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.garage.request.categories.VehicleProfileCategoryCreateRequestDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.garage.request.manufactured_year.VehicleProfileUpdateManufacturedYearRequestDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.garage.request.note.CreateVehicleNoteRequestDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.garage.request.note.UpdateVehicleNoteRequestDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.garage.request.vehicle_bindings.VehicleProfileBindFrameRequestDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.garage.request.vehicle_bindings.VehicleProfileBindModificationRequestDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.garage.request.vehicle_bindings.VehicleProfileBindVinRequestDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.garage.request.vehicle_photos.VehicleProfileImagesUpdateRequestDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.garage.response.bindable_brands.VehicleProfileBindableBrandsDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.garage.response.category.VehicleProfileCategoryDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.garage.response.category.VehicleProfilesCategoriesListResponseDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.garage.response.notes.VehicleNotesListResponseDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.garage.response.vehicle_info.VehicleFullProfileDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.garage.response.vehicle_info.VehicleProfileListResponseDTO

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface GarageEndpoints {

    /**
     * When the caller passes neither argument, the defaults send skip=0&limit=50;
     * getGarageVehicles uses the same defaults.
     */
    @GET("/ui-server/v2/service/garage/category")
    fun getVehiclesProfileCategories(
        @Query("skip") skip: Int = 0,
        @Query("limit") limit: Int = 50
    ): Single<VehicleProfilesCategoriesListResponseDTO>

    @POST("/ui-server/v2/service/garage/category")
    fun createCategory(
        @Body request: VehicleProfileCategoryCreateRequestDTO
    ): Single<VehicleProfileCategoryDTO>

    /**
     * Uses the same request DTO as createCategory. Category ids are Int here, while profile ids
     * are Long.
     */
    @PUT("/ui-server/v2/service/garage/category/{categoryId}")
    fun editCategory(
        @Path("categoryId") categoryId: Int,
        @Body request: VehicleProfileCategoryCreateRequestDTO
    ): Single<VehicleProfileCategoryDTO>

    /**
     * Returns a Completable, so any response body is discarded and the subscriber sees only
     * completion or an error, unlike deleteVehicle.
     */
    @DELETE("/ui-server/v2/service/garage/category/{categoryId}")
    fun deleteCategory(
        @Path("categoryId") categoryId: Int
    ): Completable

    @GET("/ui-server/v2/service/garage/vehicleProfile")
    fun getGarageVehicles(
        @Query("skip") skip: Int = 0,
        @Query("limit") limit: Int = 50
    ): Single<VehicleProfileListResponseDTO>

    @POST("/ui-server/v2/service/garage/vehicleProfile")
    fun addVehicleToGarage(
        @Body request: VehicleProfileRequestDTO
    ): Single<VehicleFullProfileDTO>

    /**
     * Every filter is optional: null scalars are omitted and each list element repeats its key.
     * For example, vin = listOf("X1", "X2") sends vin=X1&vin=X2, and a bare call requests the
     * search path with no query at all.
     */
    @GET("/ui-server/v2/service/garage/vehicleProfile/search")
    fun searchInGarage(
        @Query("maintenanceModificationCode") maintenanceModificationCode: String? = null,
        @Query("catalogsCatalogId") catalogsCatalogId: Long? = null,
        @Query("catalogsVehicleId") catalogsVehicleId: String? = null,
        @Query("catalogsModificationSsd") catalogsModificationSsd: String? = null,
        @Query("vin") vin: List<String> = listOf(),
        @Query("frameNo") frameNo: List<String> = listOf(),
        @Query("engineNo") engineNo: List<String> = listOf(),
        @Query("chassisNo") chassisNo: List<String> = listOf()
    ): Single<VehicleProfileListResponseDTO>

    @GET("/ui-server/v2/service/garage/vehicleProfile/{profileId}")
    fun getVehicleProfile(
        @Path("profileId") profileId: Long
    ): Single<VehicleFullProfileDTO>

    /**
     * Sends the whole VehicleProfileRequestDTO, the same type addVehicleToGarage posts, with PUT,
     * while editVehicleName changes only the name through its own sub-path.
     */
    @PUT("/ui-server/v2/service/garage/vehicleProfile/{profileId}")
    fun editVehicle(
        @Path("profileId") profileId: Long,
        @Body request: VehicleProfileRequestDTO
    ): Single<VehicleFullProfileDTO>

    @PUT("/ui-server/v2/service/garage/vehicleProfile/{profileId}/name")
    fun editVehicleName(
        @Path("profileId") profileId: Long,
        @Body request: VehicleEditVehicleNameRequestDTO
    ): Single<VehicleFullProfileDTO>

    /**
     * Retrofit reports an error only for transport failures or non-2xx statuses, so a 2xx reply
     * whose body reports failure arrives as a normal emission, and the caller must check that
     * body.
     */
    @DELETE("/ui-server/v2/service/garage/vehicleProfile/{profileId}")
    fun deleteVehicle(
        @Path("profileId") profileId: Long
    ): Single<BaseSuccessErrorDTO>

    @GET("/ui-server/v2/service/garage/vehicleProfile/{profileId}/bindableBrands")
    fun getBindableBrands(
        @Path("profileId") profileId: Long
    ): Single<VehicleProfileBindableBrandsDTO>

    /**
     * The modification, frame and VIN bindings and the manufactured year use POST to sub-paths of
     * the profile and return the full profile, while photos are replaced with PUT.
     */
    @POST("/ui-server/v2/service/garage/vehicleProfile/{profileId}/modification")
    fun bindModificationCodeToVehicle(
        @Path("profileId") profileId: Long,
        @Body request: VehicleProfileBindModificationRequestDTO
    ): Single<VehicleFullProfileDTO>

    @POST("/ui-server/v2/service/garage/vehicleProfile/{profileId}/frame")
    fun bindFrameToVehicle(
        @Path("profileId") profileId: Long,
        @Body request: VehicleProfileBindFrameRequestDTO
    ): Single<VehicleFullProfileDTO>

    @PUT("/ui-server/v2/service/garage/vehicleProfile/{profileId}/images")
    fun editVehiclePhotos(
        @Path("profileId") profileId: Long,
        @Body request: VehicleProfileImagesUpdateRequestDTO
    ): Single<VehicleFullProfileDTO>

    @POST("/ui-server/v2/service/garage/vehicleProfile/{profileId}/vin")
    fun bindVinToVehicle(
        @Path("profileId") profileId: Long,
        @Body request: VehicleProfileBindVinRequestDTO
    ): Single<VehicleFullProfileDTO>

    /**
     * The note calls all decode VehicleNotesListResponseDTO, including the lookup of a single note
     * by id. noteId is an Int and profileId is a Long.
     */
    @POST("/ui-server/v2/service/garage/vehicleProfile/{profileId}/note")
    fun createNote(
        @Path("profileId") profileId: Long,
        @Body request: CreateVehicleNoteRequestDTO
    ): Single<VehicleNotesListResponseDTO>

    @GET("/ui-server/v2/service/garage/vehicleProfile/{profileId}/note")
    fun getVehicleNotes(
        @Path("profileId") profileId: Long
    ): Single<VehicleNotesListResponseDTO>

    @GET("/ui-server/v2/service/garage/vehicleProfile/{profileId}/note/{noteId}")
    fun getVehicleNoteById(
        @Path("profileId") profileId: Long,
        @Path("noteId") noteId: Int
    ): Single<VehicleNotesListResponseDTO>

    @PUT("/ui-server/v2/service/garage/vehicleProfile/{profileId}/note/{noteId}")
    fun editNote(
        @Path("profileId") profileId: Long,
        @Path("noteId") noteId: Int,
        @Body request: UpdateVehicleNoteRequestDTO
    ): Single<VehicleNotesListResponseDTO>

    @POST("/ui-server/v2/service/garage/vehicleProfile/{profileId}/manufacturedYear")
    fun setVehicleManufacturedYear(
        @Path("profileId") profileId: Long,
        @Body request: VehicleProfileUpdateManufacturedYearRequestDTO
    ): Single<VehicleFullProfileDTO>

    /**
     * These two lookups use the catalogs paths, not the garage paths. Retrofit URL-encodes the
     * frame or VIN into the path, and ssd is a required query value.
     */
    @GET("/ui-server/v2/service/catalogs/vehicleModificationsByFrame/{frame}")
    fun getVehiclesModificationsByFrame(
        @Path("frame") frame: String,
        @Query("ssd") ssd: String
    ): Single<VehicleModificationSearchResponseDTO>

    @GET("/ui-server/v2/service/catalogs/vehicleModificationsByVIN/{vin}")
    fun getVehiclesModificationsByVIN(
        @Path("vin") vin: String,
        @Query("ssd") ssd: String
    ): Single<VehicleModificationSearchResponseDTO>
}
