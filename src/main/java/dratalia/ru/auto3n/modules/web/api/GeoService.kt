/*
 * Declares the Retrofit contract for address services: free-text address search, reverse lookup
 * from coordinates, and settlement details by id. create() builds the same client setup as the
 * other service factories. That setup has 90-second read and connect timeouts, body logging with
 * Authorization redacted, a Kotlin-aware Jackson mapper, and RxJava 2 adapters. The search returns
 * an Observable, while the other two return a Single that emits one value or an error.
 */
package dratalia.ru.auto3n.modules.web.api

import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.registerKotlinModule

import io.reactivex.Observable
import io.reactivex.Single

import java.util.concurrent.TimeUnit

import dratalia.ru.auto3n.modules.web.api.extensions.Logger
import dratalia.ru.auto3n.modules.web.model.dto.address.AddressSearchRequestDTO
import dratalia.ru.auto3n.modules.web.model.dto.address.SettlementDTO
import dratalia.ru.auto3n.modules.web.model.dto.common.AddressInfoDTO

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.jackson.JacksonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface GeoService {

    companion object Factory {
        private val mapper = ObjectMapper().registerKotlinModule()

        fun create(): GeoService {
            val retrofitBuilder = Retrofit.Builder()
                .addConverterFactory(JacksonConverterFactory.create(mapper))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl("https://api.service.example")

            val clientBuilder = OkHttpClient.Builder()
                .readTimeout(90_000, TimeUnit.MILLISECONDS)
                .connectTimeout(90_000, TimeUnit.MILLISECONDS)

            val interceptor = HttpLoggingInterceptor(Logger())
            interceptor.level = HttpLoggingInterceptor.Level.BODY
            // Keep credentials out of the logs
            interceptor.redactHeader("Authorization")
            clientBuilder.addInterceptor(interceptor)

            val client = clientBuilder.build()

            return retrofitBuilder.client(client)
                .build().create(GeoService::class.java)
        }
    }

    /**
     * This AddressInfoDTO is the one in the address package. It is written out in full because the
     * imported AddressInfoDTO, used by addressByCoordinates, is a different type from the common
     * package.
     */
    @POST("ui-server/v2/service/address/search")
    fun daDataAddressBy(@Header("Authorization") credentials: String, @Body address: AddressSearchRequestDTO): Observable<dratalia.ru.auto3n.modules.web.model.dto.address.AddressInfoDTO>

    /**
     * Coordinates become query strings through Double.toString, so 55.75 is sent as 55.75 but
     * 0.0001 is sent as 1.0E-4.
     */
    @GET("ui-server/v2/service/address/addressByLocation")
    fun addressByCoordinates(@Header("Authorization") credentials: String, @Query("latitude") lat: Double, @Query("longitude") lng: Double): Single<AddressInfoDTO>

    /**
     * Retrofit puts settlementId into the path as its decimal string.
     */
    @GET("ui-server/v2/service/address/objects/settlements/{id}")
    fun extendedSettlement(@Header("Authorization") credentials: String, @Path("id") settlementId: Long): Single<SettlementDTO>
}
