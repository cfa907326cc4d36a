package dratalia.ru.auto3n.data.network.delivery

import dratalia.ru.auto3n.data.network.ApiServiceFactory
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Shipping methods offered to a guest for the selected shop, or to the signed-in client for their
 * service office.
 */
interface DeliveryApiService {
    companion object Factory {
        fun create(): DeliveryApiService = ApiServiceFactory.create(DeliveryApiService::class.java)
    }

    @GET("/ui-server/v2/service/orders/availableShippingMethods")
    suspend fun getAvailableShippingMethods(@Query("selectedAgentId") selectedAgentId: Long?): AvailableShippingMethodsDTO

    @GET("/ui-server/v2/service/orders/availableShippingMethods")
    suspend fun getAvailableShippingMethodsAuthorized(): AvailableShippingMethodsDTO
}
