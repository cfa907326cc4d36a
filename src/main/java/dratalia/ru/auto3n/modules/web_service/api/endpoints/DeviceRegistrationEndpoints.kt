/*
 * Declares the Retrofit contract for device registration: a start call and a finish call with
 * their own request and response types, plus a messaging id update that reports only success or
 * failure. Paths with and without a leading slash resolve differently against the base URL.
 */
package dratalia.ru.auto3n.modules.web_service.api.endpoints

import io.reactivex.Completable
import io.reactivex.Single

import dratalia.ru.auto3n.modules.web_service.model.dto.device_registration.finish.request.FinishDeviceRegistrationRequest
import dratalia.ru.auto3n.modules.web_service.model.dto.device_registration.finish.response.FinishDeviceRegistrationResponse
import dratalia.ru.auto3n.modules.web_service.model.dto.device_registration.start.request.StartDeviceRegistrationRequestDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.device_registration.start.response.StartDeviceRegistrationResponseDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.update_messaging_id.UpdateMessagingIdRequestDTO

import retrofit2.http.Body
import retrofit2.http.POST

interface DeviceRegistrationEndpoints {
    /**
     * This path has no leading slash, unlike startDeviceRegistration, so Retrofit resolves it
     * relative to the base URL's path rather than from the host root.
     */
    @POST("ui-server/v2/service/registration/finishDeviceRegistration")
    fun finishDeviceRegistration(@Body request: FinishDeviceRegistrationRequest):
            Single<FinishDeviceRegistrationResponse>

    @POST("/ui-server/v2/service/registration/startDeviceRegistration")
    fun startDeviceRegistration(@Body request: StartDeviceRegistrationRequestDTO):
            Single<StartDeviceRegistrationResponseDTO>

    /**
     * A Completable ignores the response body. It completes on a 2xx reply and otherwise errors
     * with an HttpException, and its path resolves relatively like finishDeviceRegistration's.
     */
    @POST("ui-server/v2/service/registration/messagingInfo")
    fun updateMessagingID(@Body request: UpdateMessagingIdRequestDTO): Completable
}
