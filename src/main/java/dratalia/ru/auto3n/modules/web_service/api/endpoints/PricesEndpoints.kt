/*
 * Price lookups keyed by brand and OEM: per-shop prices, a main and an additional price list, and
 * details by OEM alone. The path placeholders are BRAND and OEM in upper case, and each @Path name
 * must match its placeholder exactly for Retrofit to fill it in.
 */
package dratalia.ru.auto3n.modules.web_service.api.endpoints

import io.reactivex.Single

import dratalia.ru.auto3n.modules.web_service.model.dto.car_details.DetailsListResponseDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.prices.by_oem.AdditionalPricesListResponseDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.prices.by_oem.PricesListResponseDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.prices.list_by_agents.ShopsPriceResponseDTO

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface PricesEndpoints {

    @GET("/ui-server/v2/service/prices/getShopsPrices/{BRAND}/{OEM}")
    fun getPricesByAgents(
        @Path("BRAND") brand: String,
        @Path("OEM") oem: String,
        @Query("serviceOfficeIds") serviceOfficeIds: String
    ): Single<ShopsPriceResponseDTO>


    /**
     * With all defaults, the query string is
     * minRank=0&pricesSource=INTERNAL&bestOffersOnly=true&allowCrosses=true&promoFilter=none.
     * getAdditionalPrices takes the same parameters and defaults, so the two calls stay in step
     * only if both are changed together.
     */
    @GET("/ui-server/v2/service/prices/prices/{BRAND}/{OEM}")
    fun getPricesList(
        @Path("BRAND") brand: String,
        @Path("OEM") oem: String,
        @Query("minRank") minRank: Int = 0,
        @Query("pricesSource") pricesSource: String = "INTERNAL",
        @Query("bestOffersOnly") bestOffersOnly: Boolean = true,
        @Query("allowCrosses") allowCrosses: Boolean = true,
        @Query("promoFilter") promoFilter: String = "none"
    ): Single<PricesListResponseDTO>

    @GET("/ui-server/v2/service/prices/pricesAdditional/{BRAND}/{OEM}")
    fun getAdditionalPrices(
        @Path("BRAND") brand: String,
        @Path("OEM") oem: String,
        @Query("minRank") minRank: Int = 0,
        @Query("pricesSource") pricesSource: String = "INTERNAL",
        @Query("bestOffersOnly") bestOffersOnly: Boolean = true,
        @Query("allowCrosses") allowCrosses: Boolean = true,
        @Query("promoFilter") promoFilter: String = "none"
    ): Single<AdditionalPricesListResponseDTO>

    @GET("/ui-server/v2/service/prices/details/{OEM}")
    fun getDetailsByOEM(
        @Path("OEM") oem: String,
        @Query("pricesSource") pricesSource: String = "INTERNAL"
    ): Single<DetailsListResponseDTO>
}
