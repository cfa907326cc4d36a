/*
 * Declares the Retrofit calls for images: uploading a new image, replacing an existing one by id,
 * and reading an image's metadata. All three return the same ImageInfoResponseDTO.
 */
package dratalia.ru.auto3n.modules.web_service.api.endpoints

import io.reactivex.Single

import dratalia.ru.auto3n.modules.web_service.model.dto.media.ImageInfoResponseDTO

import okhttp3.MultipartBody

import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path

interface MediaEndpoints {

    @POST("/ui-server/v2/service/media/")
    @Multipart
    fun uploadImage(@Part image: MultipartBody.Part): Single<ImageInfoResponseDTO>

    @PUT("/ui-server/v2/service/media/{imageId}")
    @Multipart
    fun updateImage(@Path("imageId") id: String, @Part image: MultipartBody.Part): Single<ImageInfoResponseDTO>

    @GET("/ui-server/v2/service/media/meta/{imageId}")
    fun getImageInfo(@Path("imageId") id: String): Single<ImageInfoResponseDTO>

}
