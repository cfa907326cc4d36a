/*
 * Declares the Retrofit contract for garage vehicle profiles: adding a vehicle with one of two
 * request shapes, and reading a page of profiles. The companion's create() builds a separate
 * OkHttp client on each call. That client has 90-second read and connect timeouts, full-body
 * logging with the Authorization header redacted, Jackson with the Kotlin module, and RxJava 2
 * adapters. Calls return Completable or Single and run only when subscribed. The profile list
 * needs explicit skip and limit values; for example, skip = 0 and limit = 20 asks for the first
 * twenty.
 */
package dratalia.ru.auto3n.modules.web.api

import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.registerKotlinModule

import io.reactivex.Completable
import io.reactivex.Single

import java.util.concurrent.TimeUnit

import dratalia.ru.auto3n.data.network.garage.VehiclesDTO
import dratalia.ru.auto3n.modules.web.api.extensions.Logger
import dratalia.ru.auto3n.modules.web.model.dto.garage.VehicleProfileAsFrameAddRequestDTO
import dratalia.ru.auto3n.modules.web.model.dto.garage.VehicleProfileAsVinAddRequestDTO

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

interface GarageService {

    companion object Factory {
        private val mapper = ObjectMapper().registerKotlinModule()

        fun create(): GarageService {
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
                .build().create(GarageService::class.java)
        }
    }

    /**
     * Both addVehicle overloads post to the same path. Kotlin picks one from the argument's static
     * type, and that type alone decides which JSON shape the shared mapper writes.
     */
    @POST("ui-server/v2/service/garage/vehicleProfile")
    fun addVehicle(@Header("Authorization") credentials: String,
                   @Body request: VehicleProfileAsVinAddRequestDTO): Completable

    /**
     * Completable completes on any 2xx reply and reports other statuses as HttpException, with no
     * body decoded.
     */
    @POST("ui-server/v2/service/garage/vehicleProfile")
    fun addVehicle(@Header("Authorization") credentials: String,
                   @Body request: VehicleProfileAsFrameAddRequestDTO): Completable

    /**
    Список профилей
     */
    @GET("ui-server/v2/service/garage/vehicleProfile")
    fun vehicles(@Header("Authorization") credentials: String,
                 @Query("skip") skip: Long,
                 @Query("limit") limit: Long): Single<VehiclesDTO>
}
