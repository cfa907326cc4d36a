/*
 * Declares the HTTP calls for client requests: listing them, reading and posting their messages,
 * and updating their resolution rating. create() wires Retrofit with Jackson and RxJava 2 as
 * UnifiedSearchService does, but sets no timeouts, so OkHttp's defaults apply. Reads return a
 * Single that emits one decoded DTO. Writes return a Completable that carries only success or
 * error and ignores any reply body. Every call needs the caller's Authorization value.
 */
package dratalia.ru.auto3n.modules.web.api

import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.registerKotlinModule

import io.reactivex.Completable
import io.reactivex.Single

import dratalia.ru.auto3n.modules.web.api.extensions.Logger
import dratalia.ru.auto3n.modules.web.model.dto.vin.ClientRequestMessagesDTO
import dratalia.ru.auto3n.modules.web.model.dto.vin.ClientRequestsDTO
import dratalia.ru.auto3n.modules.web.model.dto.vin.VINMessageRatingDTO
import dratalia.ru.auto3n.modules.web.model.dto.vin.VINMessageSimpleDTO

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.jackson.JacksonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface VinService {
    companion object Factory {
        /**
         * Private here, so this service's Jackson setup stays separate from the mapper that
         * UnifiedSearchService exposes.
         */
        private val mapper = ObjectMapper().registerKotlinModule()

        fun create(): VinService {

            val retrofit = Retrofit.Builder()
                .addConverterFactory(JacksonConverterFactory.create(mapper))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl("https://api.service.example")
                .client(
                    OkHttpClient.Builder().addInterceptor(HttpLoggingInterceptor(Logger())
                        .apply {
                            level = HttpLoggingInterceptor.Level.BODY
                            redactHeader("Authorization")
                        }
                    )
                        .build()
                )
                .build()

            return retrofit.create(VinService::class.java)
        }
    }

    /**
     * typeId defaults to 4 and sort to desc, so callers passing only credentials and paging get
     * that filter in descending order.
     */
    @GET("ui-server/v2/service/clientRequest/search")
    fun vinRequests(
        @Header("Authorization") credentials: String,
        @Query("skip") skip: Long,
        @Query("limit") limit: Long,
        @Query("typeId") typeId: Long = 4,
        @Query("sort") sort: String = "desc"
    ): Single<ClientRequestsDTO>

    @POST("ui-server/v2/service/clientRequest/{vinRequestId}/messages")
    fun createMessage(
        @Header("Authorization") credentials: String,
        @Path("vinRequestId") vinRequestId: Long,
        @Body message: VINMessageSimpleDTO
    ): Completable

    /**
     * Uses the same vinRequestId path segment as the message calls, and the rating DTO is
     * serialized by the Jackson mapper above.
     */
    @PUT("ui-server/v2/service/clientRequest/{vinRequestId}/resolutions")
    fun updateRating(
        @Header("Authorization") credentials: String,
        @Path("vinRequestId") vinRequestId: Long,
        @Body rating: VINMessageRatingDTO
    ):Completable

    /**
     * Messages default to asc, the reverse of the desc default on the request list.
     */
    @GET("ui-server/v2/service/clientRequest/{vinRequestId}/messages")
    fun vinRequestMessages(
        @Header("Authorization") credentials: String,
        @Path("vinRequestId") vinRequestId: Long,
        @Query("skip") skip: Long,
        @Query("limit") limit: Long,
        @Query("sort") sort: String = "asc"
    ): Single<ClientRequestMessagesDTO>
}
