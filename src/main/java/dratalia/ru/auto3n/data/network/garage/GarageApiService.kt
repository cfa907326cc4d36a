/*
 * Declares one Retrofit suspend call that reads the client's garage vehicle profiles;
 * Factory.create supplies the implementation.
 */
package dratalia.ru.auto3n.data.network.garage

import dratalia.ru.auto3n.data.network.ApiServiceFactory
import retrofit2.http.GET
import retrofit2.http.Query

interface GarageApiService {
    companion object Factory {
        fun create(): GarageApiService = ApiServiceFactory.create(GarageApiService::class.java)
    }

    /**
     * Left at its defaults of skip 0 and limit 2147483647, the call asks for every profile in one
     * response.
     */
    @GET("/ui-server/v2/service/garage/vehicleProfile")
    suspend fun getVehicles(
        @Query("skip") skip: Long = 0,
        @Query("limit") limit: Long = Int.MAX_VALUE.toLong()
    ): VehiclesDTO
}
