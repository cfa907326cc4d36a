/*
 * Declares one call that fetches shop prices for a part identified by brand and OEM number, and
 * builds its client. Brand and oem fill path segments, and the request also carries service office
 * ids and a promo filter as query values. Unlike the notifications, orders and shop factories,
 * create() sets no read or connect timeout, so OkHttp's own defaults apply.
 */
package dratalia.ru.auto3n.modules.web.api

import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.registerKotlinModule
import io.reactivex.Single
import dratalia.ru.auto3n.modules.web.api.extensions.Logger
import dratalia.ru.auto3n.modules.web.model.dto.pricing.ShopsPricesResponseDTO
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.jackson.JacksonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface PricingService {
    @GET("ui-server/v2/service/prices/getShopsPrices/{brand}/{oem}")
    fun shopsPrices(@Header("Authorization") credentials: String,
                    @Path("brand") brand: String,
                    @Path("oem") oem: String,
                    @Query(encoded = true, value = "serviceOfficeIds") northEastLat: String,
                    @Query(value = "promoFilter") promoFilter: String = "promoOrWorse"): Single<ShopsPricesResponseDTO>

    companion object Factory {
        private val mapper = ObjectMapper().registerKotlinModule()

        fun create(): PricingService {
            val retrofit: Retrofit = Retrofit.Builder()
                .addConverterFactory(JacksonConverterFactory.create(mapper))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(ServiceConfigs.SERVER_URL)
                .client(OkHttpClient.Builder()
                    .addInterceptor(HttpLoggingInterceptor(Logger()).apply {
                        level = HttpLoggingInterceptor.Level.BODY
                        redactHeader("Authorization")
                    })
                    .build())
                .build()
            return retrofit.create(PricingService::class.java)
        }
    }
}
