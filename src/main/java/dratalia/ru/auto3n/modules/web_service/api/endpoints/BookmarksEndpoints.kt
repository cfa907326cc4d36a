/*
 * Retrofit interface for the user's vehicle bookmarks: reading the list and the available types,
 * then creating, editing and deleting bookmarks. Create and edit send the same request DTO and
 * return the same response, and the bookmark id used by edit and delete is an Int placed in the
 * path.
 */
package dratalia.ru.auto3n.modules.web_service.api.endpoints

import io.reactivex.Completable
import io.reactivex.Single
import dratalia.ru.auto3n.modules.web_service.model.dto.bookmarks.request.VehicleBookmarkCreateRequestDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.bookmarks.response.VehicleBookmarkCreateResponseDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.bookmarks.response.VehicleBookmarkTypesListResponseDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.bookmarks.response.VehicleBookmarksListResponseDTO
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

// Работа с закладками на автомобили
interface BookmarksEndpoints {
    /**
     * The path ends with a slash, as does the types path below, and Retrofit sends it exactly as
     * written.
     */
    @GET("/ui-server/v2/service/bookmark/vehicleBookmarks/")
    fun getBookmarksList() : Single<VehicleBookmarksListResponseDTO>

    @GET("/ui-server/v2/service/bookmark/vehicleBookmarkTypes/")
    fun getBookmarkTypes() : Single<VehicleBookmarkTypesListResponseDTO>

    @POST("/ui-server/v2/service/bookmark/vehicleBookmark")
    fun createBookmark(@Body requestDTO: VehicleBookmarkCreateRequestDTO) : Single<VehicleBookmarkCreateResponseDTO>

    /**
     * Uses PUT with the bookmark id in the path and the full request DTO as the body, so the
     * fields replace the stored ones as one record.
     */
    @PUT("/ui-server/v2/service/bookmark/vehicleBookmark/{vehicleBookmarkId}")
    fun editBookmark(@Path("vehicleBookmarkId") vehicleBookmarkId: Int,
                     @Body requestDTO: VehicleBookmarkCreateRequestDTO) : Single<VehicleBookmarkCreateResponseDTO>

    /**
     * Returns a Completable, so the caller gets no body back, only success or an error.
     */
    @DELETE("/ui-server/v2/service/bookmark/vehicleBookmark/{vehicleBookmarkId}")
    fun deleteBookmark(@Path("vehicleBookmarkId") vehicleBookmarkId: Int) : Completable
}
