/*
 * Retrofit interface for the signed-in client's cabinet: reading its summary, asking whether
 * self-deletion is available, and posting the deletion. Each is built through ApiServiceFactory
 * with the current credentials.
 */
package dratalia.ru.auto3n.data.network.cabinet

import dratalia.ru.auto3n.data.network.ApiServiceFactory
import dratalia.ru.auto3n.modules.web_service.model.dto.common.BaseSuccessErrorDTO
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * The signed-in client's cabinet summary and the removal of the client's own account.
 */
interface CabinetApiService {
    companion object Factory {
        fun create(): CabinetApiService = ApiServiceFactory.create(CabinetApiService::class.java)
    }

    @GET("/ui-server/v2/service/client/cabinetInfo")
    suspend fun getCabinetInfo(): CabinetInfoDTO

    @GET("/ui-server/v2/service/client/selfDeletePrincipalAvailability")
    suspend fun getSelfDeletePrincipalAvailability(): SelfDeletePrincipalAvailabilityDTO

    /**
     * This POST carries no body and no id; the request's credentials are its only client-specific
     * data.
     */
    @POST("/ui-server/v2/service/client/selfDeletePrincipal")
    suspend fun deleteAccount(): BaseSuccessErrorDTO
}
