/*
 * Declares Retrofit suspend calls for the client's selected service office, for switching to
 * another office, and for pickup points looked up by settlement or by point id. Factory.create
 * hands the interface class to ApiServiceFactory to get an implementation.
 */
package dratalia.ru.auto3n.data.network.office

import dratalia.ru.auto3n.data.network.ApiServiceFactory
import dratalia.ru.auto3n.modules.web.model.dto.offices.ServiceOfficeDTO
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Service offices and the delivery points of the shops around a settlement.
 */
interface OfficeApiService {
    companion object Factory {
        fun create(): OfficeApiService = ApiServiceFactory.create(OfficeApiService::class.java)
    }

    @GET("/ui-server/v2/service/serviceOffices/selected")
    suspend fun getSelectedServiceOffice(): ServiceOfficeDTO

    /**
     * Declares no result, so the caller sees only that the call completed or threw.
     */
    @POST("/ui-server/v2/service/serviceOffices")
    suspend fun changeOffice(@Body request: ServiceOfficeChangeRequestDTO)

    @GET("/ui-server/v2/service/agency/transportationPointsBySettlement")
    suspend fun getDeliveryTransportationPoints(@Query("settlementId") settlementId: Int): DeliveryTransportationListDTO

    /**
     * Uses the same path as getDeliveryTransportationPoints but also sends radius, which is 75
     * when the caller leaves it out.
     */
    @GET("/ui-server/v2/service/agency/transportationPointsBySettlement")
    suspend fun getDeliveryTransportationPointsByRadius(
        @Query("settlementId") settlementId: Int,
        @Query("radius") radius: Int = 75
    ): DeliveryTransportationListDTO

    @GET("/ui-server/v2/service/agency/transportationPointById")
    suspend fun getTransportationPointInfoByPointId(@Query("pointId") pointId: Int): DeliveryTransportationPointInfoDTO
}
