/*
 * Retrofit interface for the balance, balance-history and payment-gate lookups, each returning a
 * Single parsed from JSON by a Kotlin-aware Jackson mapper. Callers pass the Authorization header
 * value on every call. create builds an OkHttp client with the same 90-second timeouts and
 * Authorization-redacting BODY logging as the agents service. Its logging interceptor writes
 * through the Logger instance it is given instead of the default one.
 */
package dratalia.ru.auto3n.modules.web.api

import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.registerKotlinModule
import io.reactivex.Single
import dratalia.ru.auto3n.modules.web.api.extensions.Logger
import dratalia.ru.auto3n.modules.web.model.dto.balance.BalanceDTO
import dratalia.ru.auto3n.modules.web.model.dto.balance.BalanceHistoryDTO
import dratalia.ru.auto3n.modules.web.model.dto.balance.MobilePaymentDTO
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.jackson.JacksonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import java.util.concurrent.TimeUnit

interface BalanceService {
    @GET("ui-server/v2/service/balance/get")
    fun balance(@Header("Authorization") credentials: String): Single<BalanceDTO>

    /**
     * The defaults, skip 0 and limit Int.MAX_VALUE (2147483647), request the whole history from
     * the first entry. To page through it, pass for example skip 20 and limit 20 for the second
     * page of 20.
     */
    @GET("ui-server/v2/service/balance/history")
    fun balanceHistory(
        @Header("Authorization") credentials: String,
        @Query("skip") skip: Int = 0,
        @Query("limit") limit: Int = Int.MAX_VALUE
    ): Single<BalanceHistoryDTO>

    /**
     * Denied gate types and the available gate codes come back as plain string lists with no DTO
     * wrapper.
     */
    @GET("ui-server/v2/service/payments/deniedPaymentGateTypes")
    fun getDeniedPaymentVariants(@Header("Authorization") credentials: String): Single<List<String>>

    @GET("ui-server/v2/service/payments/paymentGateCodes")
    fun getPaymentVariants(@Header("Authorization") credentials: String): Single<List<String>>

    /**
     * Unlike the two lookups above, the mobile payment gates are parsed into MobilePaymentDTO
     * objects.
     */
    @GET("ui-server/v2/service/payments/mobilePaymentGates")
    fun getPhonesPaymentVariants(@Header("Authorization") credentials: String): Single<List<MobilePaymentDTO>>

    companion object Factory {

        private val mapper = ObjectMapper().registerKotlinModule()

        // Builds new Retrofit and OkHttp instances on every call, with 90000 ms connect and read
        // timeouts.
        fun create(): BalanceService {
            val retrofit = Retrofit.Builder()
                .addConverterFactory(JacksonConverterFactory.create(mapper))
                .addCallAdapterFactory(
                    RxJava2CallAdapterFactory.create()
                ).baseUrl("https://api.shop.example")
                .client(
                    OkHttpClient.Builder().readTimeout(90000L, TimeUnit.MILLISECONDS)
                        .connectTimeout(90000L, TimeUnit.MILLISECONDS)
                        .addInterceptor(HttpLoggingInterceptor(Logger())
                            .apply {
                                // Masks the credentials header so that BODY-level logging never
                                // prints it.
                                redactHeader("Authorization")
                                level = HttpLoggingInterceptor.Level.BODY
                            }).build()
                ).build()
            // The proxy's methods send their request when the returned Single is subscribed.
            return retrofit.create(BalanceService::class.java)
        }
    }
}
