/*
 * Retrofit interface to the agency transportation-point and service-office endpoints, returning
 * RxJava2 Single or Completable results. Every method takes the raw Authorization header value
 * from the caller, and nothing here stores or adds credentials. The companion's create wires
 * Jackson with the Kotlin module for JSON bodies and the RxJava2 call adapter. With that adapter,
 * a request is only sent when the returned Single or Completable is subscribed, and it runs on the
 * subscribing thread.
 */
package dratalia.ru.auto3n.modules.web.api

import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.registerKotlinModule
import io.reactivex.Completable
import io.reactivex.Single
import dratalia.ru.auto3n.modules.web.model.dto.agents.ChangeableOfficeRequestDTO
import dratalia.ru.auto3n.modules.web.model.dto.agents.DeliveriesDTO
import dratalia.ru.auto3n.modules.web.model.dto.agents.PreliminaryCompanyResponsesDTO
import dratalia.ru.auto3n.modules.web.model.dto.agents.PreliminaryRequestDTO
import dratalia.ru.auto3n.modules.web.model.dto.common.DeliveryPointDTO
import dratalia.ru.auto3n.modules.web.model.dto.intime.AreaSearchResultDTO
import dratalia.ru.auto3n.modules.web.model.dto.offices.ServiceOfficeDTO
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.jackson.JacksonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import java.util.concurrent.TimeUnit

interface AgentsService {

    /**
     * Both settlementId and radius must be passed here, because this method has no default radius,
     * unlike the area-search call below.
     */
    @GET("ui-server/v2/service/agency/transportationPointsBySettlement")
    fun transportationPointsBySettlement(
        @Header("Authorization") credentials: String,
        @Query("settlementId") settlementId: Long,
        @Query("radius") radius: Int
    ): Single<DeliveriesDTO>

    /**
     * The leading slash resolves from the host root, which is the same place the relative paths
     * reach because the base URL has no path. The response is ServiceOfficeDTO, not DeliveriesDTO.
     */
    @GET("/ui-server/v2/service/serviceOffices/suggested")
    fun transportationPointsBySettlement_newLogic(
        @Header("Authorization") credentials: String,
        @Query("settlementId") settlementId: Long
    ): Single<ServiceOfficeDTO>


    /**
     * Kotlin callers that omit radius send 75 in the query string.
     */
    @GET("ui-server/v2/service/agency/transportationPointsAreaSearchBySettlement")
    fun transportationPointsAreaBySettlement(
        @Header("Authorization") credentials: String,
        @Query("settlementId") settlementId: Long,
        @Query("radius") radius: Int=75
    ): Single<AreaSearchResultDTO>

    /**
     * The box is given by its south-west and north-east corners, and each coordinate is sent as
     * its own query parameter.
     */
    @GET("ui-server/v2/service/agency/transportationPointsByArea")
    fun transportationPointsByArea(
        @Header("Authorization") credentials: String,
        @Query("southWestLat") southWestLat: Double,
        @Query("southWestLong") southWestLong: Double,
        @Query("northEastLat") northEastLat: Double,
        @Query("northEastLong") northEastLong: Double
    ): Single<DeliveriesDTO>

    @GET("ui-server/v2/service/agency/transportationPointById")
    fun transportationPointById(
        @Header("Authorization") credentials: String,
        @Query("pointId") pointId: Long
    ): Single<DeliveryPointDTO>

    /**
     * The request DTO is written as the JSON body by the shared Jackson mapper.
     */
    @POST("ui-server/v2/service/orders/preliminaryRates")
    fun preliminaryRates(
        @Header("Authorization") credentials: String,
        @Body request: PreliminaryRequestDTO
    ): Single<PreliminaryCompanyResponsesDTO>

    /**
     * Completable discards any response body, and a non-2xx status arrives as an error.
     */
    @POST("ui-server/v2/service/serviceOffices")
    fun changeRegOffice(
        @Header("Authorization") credentials: String,
        @Body request: ChangeableOfficeRequestDTO
    ): Completable

    companion object Factory {

        /**
         * The Kotlin module lets Jackson build Kotlin data classes through their constructors, and
         * this one mapper is reused by every create call.
         */
        private val mapper = ObjectMapper().registerKotlinModule()

        /**
         * Each call builds a new Retrofit and OkHttpClient, so a caller should keep and reuse the
         * returned service. The connect and read timeouts are both 90000 ms, or 90 s.
         */
        fun create(): AgentsService {
            val retrofit = Retrofit.Builder()
                .addConverterFactory(JacksonConverterFactory.create(mapper))
                .addCallAdapterFactory(
                    RxJava2CallAdapterFactory.create()
                ).baseUrl("https://api.shop.example")
                .client(
                    OkHttpClient.Builder().readTimeout(90000L, TimeUnit.MILLISECONDS)
                        .connectTimeout(90000L, TimeUnit.MILLISECONDS)
                        .addInterceptor(HttpLoggingInterceptor()
                            .apply {
                                // The Authorization value is masked in the log output even though
                                // full bodies are logged.
                                redactHeader("Authorization")
                                // BODY level logs the headers and the complete request and
                                // response bodies of every call.
                                level = HttpLoggingInterceptor.Level.BODY
                            }).build()
                ).build()
            // Returns a proxy whose methods run the annotated HTTP requests.
            return retrofit.create(AgentsService::class.java)
        }
    }
}
