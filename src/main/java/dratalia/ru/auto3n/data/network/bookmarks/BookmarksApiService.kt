/*
 * Retrofit interface that creates and deletes vehicle bookmarks, built through ApiServiceFactory
 * so each request carries the current credentials.
 */
package dratalia.ru.auto3n.data.network.bookmarks

import dratalia.ru.auto3n.data.network.ApiServiceFactory
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.Path

interface BookmarksApiService {
    companion object Factory {
        fun create(): BookmarksApiService = ApiServiceFactory.create(BookmarksApiService::class.java)
    }

    @POST("/ui-server/v2/service/bookmark/vehicleBookmark")
    suspend fun createBookmark(@Body request: VehicleBookmarkCreateRequestDTO): VehicleBookmarkCreateResponseDTO

    /**
     * With no return type only the status matters: a non-2xx reply throws Retrofit's
     * HttpException.
     */
    @DELETE("/ui-server/v2/service/bookmark/vehicleBookmark/{vehicleBookmarkId}")
    suspend fun deleteBookmark(@Path("vehicleBookmarkId") vehicleBookmarkId: Long)
}
