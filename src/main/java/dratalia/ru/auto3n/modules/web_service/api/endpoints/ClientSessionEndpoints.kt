/*
 * Declares the Retrofit contract for sessions and registration: two login forms that share
 * AuthorizationResponseDTO, logout, and client registration. Each is returned as a Single that
 * sends its request only when subscribed.
 */
package dratalia.ru.auto3n.modules.web_service.api.endpoints

import io.reactivex.Single

import dratalia.ru.auto3n.modules.web_service.model.dto.client_registration.ClientRegistrationRequestDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.client_session.authorization.request.by_creds.AuthorizationRequestDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.client_session.authorization.request.fast.FastLoginRequestDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.client_session.authorization.response.AuthorizationResponseDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.common.BaseSuccessErrorDTO

import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.POST

interface ClientSessionEndpoints {
    @POST("/ui-server/v2/service/client/fastLogin")
    fun fastLogin(@Body authorizationRequest: FastLoginRequestDTO): Single<AuthorizationResponseDTO>

    @POST("/ui-server/v2/service/client/login")
    fun login(@Body request: AuthorizationRequestDTO): Single<AuthorizationResponseDTO>

    @POST("/ui-server/v2/service/client/logout")
    fun logout(): Single<BaseSuccessErrorDTO>

    /**
     * Returns the raw OkHttp ResponseBody instead of a DTO, so no converter parses it and the
     * caller must read and close it.
     */
    @POST("/ui-server/v2/service/client/registerClient")
    fun registerClient(@Body request: ClientRegistrationRequestDTO): Single<ResponseBody>
}
