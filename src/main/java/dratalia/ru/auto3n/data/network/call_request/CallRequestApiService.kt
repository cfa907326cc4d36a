/*
 * Retrofit interface that posts a call-back request as JSON and reads the common success/error
 * DTO, built through ApiServiceFactory.
 */
package dratalia.ru.auto3n.data.network.call_request

import dratalia.ru.auto3n.data.network.ApiServiceFactory
import dratalia.ru.auto3n.modules.web_service.model.dto.common.BaseSuccessErrorDTO
import retrofit2.http.Body
import retrofit2.http.POST

interface CallRequestApiService {
    companion object Factory {
        fun create(): CallRequestApiService = ApiServiceFactory.create(CallRequestApiService::class.java)
    }

    @POST("/ui-server/v2/service/feedback/requestCall")
    suspend fun requestCall(@Body request: CallRequestDTO): BaseSuccessErrorDTO
}
