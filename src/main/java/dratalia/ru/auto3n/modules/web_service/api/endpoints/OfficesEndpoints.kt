/*
 * Declares the Retrofit calls for service offices. They list all offices or those in an area, read
 * one office or the selected and suggested ones, check whether an office has the bonus system
 * enabled, and change the service office. Single offices are addressed by an integer agentId in
 * the path. Each call returns a Single that yields one DTO or fails with an error.
 */
package dratalia.ru.auto3n.modules.web_service.api.endpoints

import io.reactivex.Single

import dratalia.ru.auto3n.modules.web_service.model.dto.common.BaseSuccessErrorDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.offices.bonus_system_enabled.response.BonusSystemEnabledResponseDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.offices.change.request.ServiceOfficeChangeRequestDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.offices.list.response.OfficeItemInfoResponseDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.offices.list.response.OfficesListInfoResponseDTO

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface OfficesEndpoints {

    /**
     * The request goes as the body. The reply is a BaseSuccessErrorDTO rather than an office DTO,
     * while getSelectedOffice returns an OfficeItemInfoResponseDTO.
     */
    @POST("ui-server/v2/service/serviceOffices")
    fun changeServiceOffice(@Body request: ServiceOfficeChangeRequestDTO): Single<BaseSuccessErrorDTO>

    @GET("/ui-server/v2/service/serviceOffices")
    fun getFullOfficesList(): Single<OfficesListInfoResponseDTO>

    @GET("/ui-server/v2/service/serviceOffices/{agentId}")
    fun getServiceOfficeInfo(@Path("agentId") id: Int): Single<OfficeItemInfoResponseDTO>

    /**
     * The area can be given by a settlementId or by a lat/lon centre with a radius. Null arguments
     * are dropped, so lat=55.7, lon=37.6, radius=5 sends only those three keys.
     */
    @GET("/ui-server/v2/service/serviceOffices/listInArea")
    fun getOfficesInZone(@Query("settlementId") settlementId: Int? = null,
                         @Query("latitude") lat: Double? = null,
                         @Query("longitude") lon: Double? = null,
                         @Query("radius") radius: Int? = null): Single<OfficesListInfoResponseDTO>

    /**
     * Takes the same integer agentId path value as getServiceOfficeInfo.
     */
    @GET("/ui-server/v2/service/serviceOffices/getBonusSystemEnabled/{agentId}")
    fun checkIfBonusSystemEnabled(@Path("agentId") id: Int): Single<BonusSystemEnabledResponseDTO>

    @GET("/ui-server/v2/service/serviceOffices/selected")
    fun getSelectedOffice(): Single<OfficeItemInfoResponseDTO>

    @GET("/ui-server/v2/service/serviceOffices/suggested")
    fun getSuggestedOffice(): Single<OfficeItemInfoResponseDTO>

}
