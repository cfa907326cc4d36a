package dratalia.ru.auto3n.data.network.evaluation

import dratalia.ru.auto3n.data.network.ApiServiceFactory
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Offer evaluation: the client's search scenarios, and the prices one scenario finds for a brand
 * and part number. A guest names the shop the prices are for.
 */
interface EvaluationApiService {
    companion object Factory {
        fun create(): EvaluationApiService = ApiServiceFactory.create(EvaluationApiService::class.java)
    }

    @GET("/ui-server/v2/service/prices/offersPolicy")
    suspend fun getOffersPolicy(): OffersPolicyDTO

    @GET("/ui-server/v2/service/prices/pricesByScenario/{BRAND}/{OEM}")
    suspend fun getPricesByScenario(
        @Path("BRAND") brand: String,
        @Path("OEM") oem: String,
        @Query("searchParametersSetId") searchParametersSetId: Long
    ): ScenarioPricesResponseDTO

    @GET("/ui-server/v2/service/prices/pricesByScenario/{BRAND}/{OEM}")
    suspend fun getPricesByScenarioNoAuth(
        @Path("BRAND") brand: String,
        @Path("OEM") oem: String,
        @Query("searchParametersSetId") searchParametersSetId: Long,
        @Query("selectedAgentId") selectedAgentId: Long
    ): ScenarioPricesResponseDTO
}
