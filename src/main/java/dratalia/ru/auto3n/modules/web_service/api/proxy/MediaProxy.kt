/*
 * Wraps a local file as a multipart form part named "image" and passes it to the media endpoint's
 * upload call, returning the server's image info as an RxJava Single.
 */
package dratalia.ru.auto3n.modules.web_service.api.proxy

import io.reactivex.Single
import java.io.File
import dratalia.ru.auto3n.modules.web_service.api.endpoints.MediaEndpoints
import dratalia.ru.auto3n.modules.web_service.model.dto.media.ImageInfoResponseDTO
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class MediaProxy {

    fun proxyUploadImageMethod(
        mediaService: MediaEndpoints,
        source: File
    ): Single<ImageInfoResponseDTO> {
        // The part's filename is the file's own name, and its body streams from the file when the
        // request is written.
        val filePart = MultipartBody.Part.createFormData(
            "image", source.name,
            source.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        )
        return mediaService.uploadImage(filePart)
    }

}
