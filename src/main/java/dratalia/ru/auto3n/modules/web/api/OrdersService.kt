/*
 * Declares read-only HTTP calls for the active, archived and to-pay order lists, and builds a
 * Retrofit client for them. Each list has two overloads on the same path. One sends no paging
 * values, and the other adds skip and limit to the query. Every call sends the caller's
 * credentials as the Authorization header and yields a Single of OrdersDTO that runs on
 * subscription. The client uses Jackson with the Kotlin module, the ServiceConfigs timeouts, and a
 * body logger with the credentials redacted.
 */
package dratalia.ru.auto3n.modules.web.api

import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.registerKotlinModule
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import dratalia.ru.auto3n.modules.web.api.extensions.Logger
import dratalia.ru.auto3n.modules.web.model.dto.orders.OrdersDTO
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.jackson.JacksonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

/**
 * Contract for Orders service API.
 */
interface OrdersService {
    @GET("ui-server/v2/service/orders/active")
    fun ordersActive(@Header("Authorization") credentials: String): Single<OrdersDTO>

    /**
     * Skip and limit are non-null Longs, so both always appear in the query; for example, skip 20
     * and limit 10 produce ?skip=20&limit=10.
     */
    @GET("ui-server/v2/service/orders/active")
    fun ordersActive(@Header("Authorization") credentials: String,
                     @Query(value = "skip") skip: Long,
                     @Query(value = "limit") limit: Long): Single<OrdersDTO>

    @GET("ui-server/v2/service/orders/archive")
    fun ordersArchived(@Header("Authorization") credentials: String): Single<OrdersDTO>

    @GET("ui-server/v2/service/orders/archive")
    fun ordersArchived(@Header("Authorization") credentials: String,
                       @Query(value = "skip") skip: Long,
                       @Query(value = "limit") limit: Long): Single<OrdersDTO>

    @GET("ui-server/v2/service/orders/toPay")
    fun ordersToPay(@Header("Authorization") credentials: String): Single<OrdersDTO>

    @GET("ui-server/v2/service/orders/toPay")
    fun ordersToPay(@Header("Authorization") credentials: String,
                    @Query(value = "skip") skip: Long,
                    @Query(value = "limit") limit: Long): Single<OrdersDTO>

    companion object Factory {
        private val mapper = ObjectMapper().registerKotlinModule()

        // Each call builds a new Retrofit and OkHttpClient, so callers that keep one returned
        // service share one connection pool across requests.
        fun create(): OrdersService {
            val retrofit: Retrofit = Retrofit.Builder()
                .addConverterFactory(JacksonConverterFactory.create(mapper))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(ServiceConfigs.SERVER_URL)
                .client(OkHttpClient.Builder()
                    .readTimeout(ServiceConfigs.READ_TIMEOUT, TimeUnit.MILLISECONDS)
                    .connectTimeout(ServiceConfigs.CONNECTION_TIMEOUT, TimeUnit.MILLISECONDS)
                    .addInterceptor(HttpLoggingInterceptor(Logger()).apply {
                        level = HttpLoggingInterceptor.Level.BODY
                        redactHeader("Authorization")
                    })
                    .build())
                .build()
            return retrofit.create(OrdersService::class.java)
        }
    }
}
