/*
 * Declares a Retrofit suspend search over client requests, and Factory.create supplies the
 * implementation.
 */
package dratalia.ru.auto3n.data.network.vin

import dratalia.ru.auto3n.data.network.ApiServiceFactory
import dratalia.ru.auto3n.modules.web.model.dto.vin.ClientRequestsDTO
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The client's VIN requests (client requests of type 4), newest first.
 */
interface VinApiService {
    companion object Factory {
        fun create(): VinApiService = ApiServiceFactory.create(VinApiService::class.java)
    }

    /**
     * With no arguments the call asks for everything in one page, with skip 0 and limit
     * 2147483647. Callers can pass skip and limit to page, or override typeId and sort.
     */
    @GET("/ui-server/v2/service/clientRequest/search")
    suspend fun vinRequests(
        @Query("skip") skip: Long = 0,
        @Query("limit") limit: Long = Int.MAX_VALUE.toLong(),
        @Query("typeId") typeId: Long = 4,
        @Query("sort") sort: String = "desc"
    ): ClientRequestsDTO
}
