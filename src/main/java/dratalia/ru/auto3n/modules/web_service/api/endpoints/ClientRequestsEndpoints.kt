/*
 * Declares the Retrofit contract for client requests: lists of request types, states and message
 * types, a search over requests, and per-request reading and posting of messages and setting of a
 * resolution. Each call returns a Single that sends one HTTP request per subscription. Mutating
 * calls answer with the shared BaseSuccessErrorDTO.
 */
package dratalia.ru.auto3n.modules.web_service.api.endpoints

import io.reactivex.Single

import dratalia.ru.auto3n.modules.web_service.model.dto.client_requests.client_messages.request.ClientMessageCreateRequestDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.client_requests.client_messages.response.ClientMessagesListResponseDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.client_requests.client_requests.ClientRequestsListResponseDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.client_requests.message_types.ClientMessageTypesListResponseDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.client_requests.requests_types.ClientRequestsTypesListResponseDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.client_requests.resolution.ClientRequestResolutionDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.client_requests.state.ClientRequestsStateListResponseDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.common.BaseSuccessErrorDTO

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface ClientRequestsEndpoints {
    /**
     * requestId fills the path segment and the DTO goes in the body. The same path is read by
     * getRequestMessages with GET.
     */
    @POST("/ui-server/v2/service/clientRequest/{requestId}/messages")
    fun createMessage(@Path("requestId") requestId: String,
                      @Body request: ClientMessageCreateRequestDTO): Single<BaseSuccessErrorDTO>

    @GET("/ui-server/v2/service/clientRequest/messageTypes")
    fun getClientMessageTypes(): Single<ClientMessageTypesListResponseDTO>

    @GET("/ui-server/v2/service/clientRequest/states")
    fun getClientRequestsStates(): Single<ClientRequestsStateListResponseDTO>

    @GET("/ui-server/v2/service/clientRequest/types")
    fun getClientRequestsTypes(): Single<ClientRequestsTypesListResponseDTO>

    /**
     * sort is required. skip and limit default to 0 and 50 for Kotlin callers, and Retrofit
     * appends query parameters in declaration order, so getRequestMessages("7", "asc") requests
     * .../clientRequest/7/messages?sort=asc&skip=0&limit=50.
     */
    @GET("/ui-server/v2/service/clientRequest/{requestId}/messages")
    fun getRequestMessages(@Path("requestId") requestId: String,
                           @Query("sort") sort: String,
                           @Query("skip") skip: Int = 0,
                           @Query("limit") limit: Int = 50): Single<ClientMessagesListResponseDTO>

    /**
     * sort comes after the defaulted parameters and has no default, so a Kotlin caller that skips
     * the defaults must pass it by name. With number "1" and sort "x", the null stateId and typeId
     * are dropped and the default query is still sent: .../search?number=1&query=&sort=x.
     */
    @GET("/ui-server/v2/service/clientRequest/search")
    fun searchUserRequest(@Query("number") number: String,
                          @Query("query") query: String = "",
                          @Query("stateId") stateId: Int? = null,
                          @Query("typeId") typeId: Int? = null,
                          @Query("sort") sort: String): Single<ClientRequestsListResponseDTO>

    /**
     * This is the only PUT in this interface.
     */
    @PUT("/ui-server/v2/service/clientRequest/{requestId}/resolutions")
    fun setRequestResolution(@Path("requestId") requestId: String,
                             @Body request: ClientRequestResolutionDTO): Single<BaseSuccessErrorDTO>
}
