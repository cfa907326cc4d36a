/*
 * Declares the Retrofit contract for bonus marketing campaigns: listing campaigns, with or without
 * an agent, and reading a campaign's products and product types. Campaign and agent ids go into
 * the path or query as Int values, and product listing pages through explicit skip and limit
 * values. The companion's create() wires Jackson with the Kotlin module, RxJava 2 Observable
 * adapters, and an OkHttp client with long timeouts and full-body logging. Every call sends the
 * caller's Authorization value as a header and runs only when subscribed.
 */
package dratalia.ru.auto3n.modules.web.api

import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.registerKotlinModule

import io.reactivex.Observable

import java.util.concurrent.TimeUnit

import dratalia.ru.auto3n.modules.web.api.extensions.Logger
import dratalia.ru.auto3n.modules.web.model.dto.promotions.MarketingActionsDetailsDTO
import dratalia.ru.auto3n.modules.web.model.dto.shop.products.ProductSearchResponseDTO
import dratalia.ru.auto3n.modules.web.model.dto.shop.products.ProductsTypeInfoDTO

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.jackson.JacksonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface MarketingService {

    companion object Factory {
        private val mapper = ObjectMapper().registerKotlinModule()

        /**
         * Builds a fresh client and Retrofit instance on each call; holding the returned service
         * reuses its connection pool.
         */
        fun create(): MarketingService {
            val retrofitBuilder = Retrofit.Builder()
                .addConverterFactory(JacksonConverterFactory.create(mapper))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl("https://api.service.example")

            // Read and connect each wait up to 90 seconds; the write timeout stays at OkHttp's
            // default.
            val clientBuilder = OkHttpClient.Builder()
                .readTimeout(90_000, TimeUnit.MILLISECONDS)
                .connectTimeout(90_000, TimeUnit.MILLISECONDS)

            val interceptor = HttpLoggingInterceptor(Logger())
            // BODY level prints full request and response bodies, so product search replies are
            // buffered whole to be logged.
            interceptor.level = HttpLoggingInterceptor.Level.BODY
            // Keep credentials out of the logs
            interceptor.redactHeader("Authorization")
            clientBuilder.addInterceptor(interceptor)

            val client = clientBuilder.build()

            return retrofitBuilder.client(client)
                .build().create(MarketingService::class.java)
        }
    }

    /*
    *  BONUSES
    */

    /** ---------------------------------- **\
     *               Акции
    \** ---------------------------------- **/

    /*
      Список кампаний
     */
    @GET("ui-server/v2/service/bonus/marketingActions")
    fun getMarketingActions(@Header("Authorization") credentials: String): Observable<MarketingActionsDetailsDTO>

    /**
     * Overload of the campaign list with the agent in the path, so agentId = 7 requests
     * bonus/marketingActions/7. The product calls below send their agent as the selectedAgentId
     * query instead, and they need skip and limit, for example skip = 40 and limit = 20 for the
     * third page.
     */
    @GET("ui-server/v2/service/bonus/marketingActions/{agentId}")
    fun getMarketingActions(@Header("Authorization") credentials: String,
                            @Path("agentId") agentId: Int): Observable<MarketingActionsDetailsDTO>

    /*
     Товары кампании
    */
    @GET("ui-server/v2/service/products/search/marketingActionId/{marketingActionId}")
    fun getMarketingProducts(@Header("Authorization") credentials: String,
                             @Path("marketingActionId") marketingActionId: Int,
                             @Query("selectedAgentId") selectedAgentId: Int,
                             @Query("skip") skip: Int,
                             @Query("limit") limit: Int): Observable<ProductSearchResponseDTO>

    /*
     Типы товаров кампании
    */
    @GET("ui-server/v2/service/products/productType/marketingActionId/{marketingActionId}")
    fun getMarketingAttributes(@Header("Authorization") credentials: String,
                               @Path("marketingActionId") marketingActionId: Int,
                               @Query("selectedAgentId") selectedAgentId: Int): Observable<ProductsTypeInfoDTO>
}
