/*
 * Retrofit interface that finds delivery agents' transportation points in three ways: by
 * settlement and radius, by a map rectangle, or by the id of one point. The first two return a
 * list DTO, and the point id from that list can be passed to getAgentsByPointId for full details.
 */
package dratalia.ru.auto3n.modules.web_service.api.endpoints

import io.reactivex.Single
import dratalia.ru.auto3n.modules.web_service.model.dto.agents.DeliveryTransportationListResponseDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.agents.DeliveryTransportationPointInfoDTO
import retrofit2.http.GET
import retrofit2.http.Query

// Работа с агентами доставки
interface AgentsEndpoints {
    /**
     * Both the settlement id and the radius are sent as Double values, so an id of 42 is sent as
     * 42.0.
     */
    @GET("/ui-server/v2/service/agency/transportationPointsBySettlement")
    fun getAgentsByGeoRadius(@Query("settlementId") settlementId: Double,
                             @Query("radius") radius: Double
    ) : Single<DeliveryTransportationListResponseDTO>

    /**
     * The rectangle is given by its south-west and north-east corners, i.e. the minimum and the
     * maximum latitude and longitude.
     */
    @GET("/ui-server/v2/service/agency/transportationPointsByArea")
    fun getAgentsByGeoZone(@Query("southWestLat") southWestLat: Double,
                           @Query("southWestLong") southWestLong: Double,
                           @Query("northEastLat") northEastLat: Double,
                           @Query("northEastLong") northEastLong: Double
    ) : Single<DeliveryTransportationListResponseDTO>

    /**
     * The point id is typed as Double, like the settlement id above.
     */
    @GET("/ui-server/v2/service/agency/transportationPointById")
    fun getAgentsByPointId(@Query("pointId") pointId: Double) : Single<DeliveryTransportationPointInfoDTO>
}
