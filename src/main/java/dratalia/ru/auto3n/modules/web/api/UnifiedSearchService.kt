/*
 * Declares the HTTP calls for unified search: a paged text query, starting indexation for a vin
 * and ssd pair, and three per-vin lookups of identification, indexation progress and the indexed
 * modification. create() builds Retrofit over OkHttp, with Jackson for bodies and RxJava 2 for
 * results. Each method returns a cold Observable that sends its request only when subscribed.
 * Callers pass the full Authorization header value on every call, and nothing is kept between
 * calls.
 */
package dratalia.ru.auto3n.modules.web.api

import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.registerKotlinModule

import io.reactivex.Observable

import java.util.concurrent.TimeUnit

import dratalia.ru.auto3n.modules.web.api.extensions.Logger
import dratalia.ru.auto3n.modules.web.model.dto.unified.IndexationProgressResponseDTO
import dratalia.ru.auto3n.modules.web.model.dto.unified.USErrorObject
import dratalia.ru.auto3n.modules.web.model.dto.unified.USResponse
import dratalia.ru.auto3n.modules.web.model.dto.unified.UnifiedSearchSuccessDTO

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.jackson.JacksonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface UnifiedSearchService {
    companion object Factory {
        /**
         * Public and shared by everything that goes through Factory. The Kotlin module lets
         * Jackson build Kotlin classes through their constructors, so the DTOs need no default
         * constructor.
         */
        val mapper = ObjectMapper().registerKotlinModule()

        /**
         * Builds a new client and connection stack on every call, so holding on to one returned
         * instance avoids repeating the setup.
         */
        fun create(): UnifiedSearchService {
            // Connect and read timeouts are 90 000 ms (90 s) each. BODY logging passes full
            // requests and responses, headers included, to Logger, with the Authorization value
            // masked.
            val retrofit = Retrofit.Builder()
                .addConverterFactory(JacksonConverterFactory.create(mapper))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl("https://api.service.example")
                .client(
                    OkHttpClient.Builder()
                        .readTimeout(90_000, TimeUnit.MILLISECONDS)
                        .connectTimeout(90_000, TimeUnit.MILLISECONDS)
                        .addInterceptor(HttpLoggingInterceptor(Logger())
                            .apply {
                                level = HttpLoggingInterceptor.Level.BODY
                                redactHeader("Authorization")
                            }
                        )
                        .build()
                )
                .build()

            return retrofit.create(UnifiedSearchService::class.java)
        }
    }

    /**
     * With the defaults, a call passing only credentials and query asks for results from index 0
     * with limit Int.MAX_VALUE, which is 2147483647.
     */
    @GET("ui-server/v2/service/unifiedSearch")
    fun search(
        @Header("Authorization") credentials: String,
        @Query("query") query: String,
        @Query("skip") skip: Int = 0,
        @Query("limit") limit: Int = Int.MAX_VALUE
    ): Observable<USResponse>

    /**
     * Despite POST, vin and ssd go in the query string and no body is sent.
     */
    @POST("ui-server/v2/service/unifiedSearch/indexVehicle")
    fun startIndexation(
        @Header("Authorization") credentials: String,
        @Query("vin") vin: String,
        @Query("ssd") ssd: String
    ): Observable<UnifiedSearchSuccessDTO>

    /**
     * Through the RxJava 2 adapter, a non-2xx reply reaches subscribers as onError, not as a
     * USErrorObject.
     */
    @GET("ui-server/v2/service/unifiedSearch/identifyVehicle")
    fun indentifyVehicle(
        @Header("Authorization") credentials: String,
        @Query("vin") vin: String
    ): Observable<USErrorObject>

    @GET("ui-server/v2/service/unifiedSearch/indexationProgress")
    fun progressIndexation(
        @Header("Authorization") credentials: String,
        @Query("vin") vin: String
    ): Observable<IndexationProgressResponseDTO>

    @GET("ui-server/v2/service/unifiedSearch/indexedVehicleModification")
    fun indexedVehicleModification(
        @Header("Authorization") credentials: String,
        @Query("vin") vin: String
    ): Observable<USErrorObject>
}
