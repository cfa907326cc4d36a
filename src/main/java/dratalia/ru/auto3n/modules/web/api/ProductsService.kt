/*
 * Declares one call that loads product details by brand, OEM, price list id and offer id, all sent
 * as path segments, and builds its Retrofit client. The call returns an RxJava Observable that
 * runs the request when subscribed and emits one ProductInfoDTO or an error. The client decodes
 * JSON with a Kotlin-aware Jackson mapper and logs bodies with the Authorization value redacted.
 * It sets no timeouts, so OkHttp's defaults apply.
 */
package dratalia.ru.auto3n.modules.web.api

import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.registerKotlinModule
import io.reactivex.Observable
import dratalia.ru.auto3n.modules.web.api.extensions.Logger
import dratalia.ru.auto3n.modules.web.model.dto.shop.products.ProductInfoDTO
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.jackson.JacksonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface ProductsService {
    /**
     * Retrofit percent-encodes each path value, including any slash, so every value stays within
     * its own segment.
     */
    @GET("ui-server/v2/service/products/getInfo/{brand}/{oem}/{priceListId}/{offerId}")
    fun productInfo(@Header("Authorization") credentials: String,
                    @Path("brand") brand: String,
                    @Path("oem") oem: String,
                    @Path("priceListId") priceListId: String,
                    @Path("offerId") offerId: String): Observable<ProductInfoDTO>

    companion object Factory {
        private val mapper = ObjectMapper().registerKotlinModule()

        fun create(): ProductsService {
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
            return retrofit.create(ProductsService::class.java)
        }
    }
}
