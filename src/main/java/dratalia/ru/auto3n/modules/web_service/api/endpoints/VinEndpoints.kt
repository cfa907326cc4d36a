/*
 * One multipart upload that sends a request DTO as the text part, plus optional image parts.
 */
package dratalia.ru.auto3n.modules.web_service.api.endpoints

import io.reactivex.Single

import dratalia.ru.auto3n.modules.web_service.model.dto.common.BaseSuccessErrorDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.vin.send_vin.SendVinRequestDTO

import okhttp3.MultipartBody

import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface VinEndpoints {

    /**
     * Each image part carries its own name, and a null images array adds no image parts.
     */
    @Multipart
    @POST("/ui-server/v2/service/vinRequest/sendVinRequest")
    fun senVinRequest(
        @Part("text") request: SendVinRequestDTO,
        @Part images: Array<MultipartBody.Part>?
    ): Single<BaseSuccessErrorDTO>
}
