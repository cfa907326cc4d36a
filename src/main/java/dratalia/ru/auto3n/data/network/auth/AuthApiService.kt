/*
 * Retrofit interface for sign-in, code sign-in, email and phone verification, password reset and
 * the registration profile, built by Factory through ApiServiceFactory. Every call except
 * getProfile posts a request DTO as JSON. Each request also carries the credentials the shared
 * interceptor adds when it is sent. Because each result is a Response, the caller checks
 * isSuccessful before reading body(), and a non-2xx status is not thrown.
 */
package dratalia.ru.auto3n.data.network.auth

import dratalia.ru.auto3n.data.network.ApiServiceFactory
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Sign-in, verification and password reset. Each call gives the raw Response, so an HTTP error
 * comes back as a non-successful Response with its error body.
 */
interface AuthApiService {
    /**
     * Each call builds a new client and Retrofit instance.
     */
    companion object Factory {
        fun create(): AuthApiService = ApiServiceFactory.create(AuthApiService::class.java)
    }

    @POST("/ui-server/v2/service/client/checkPrincipalAvailability")
    suspend fun checkPrincipalAvailability(@Body request: PrincipalInfoDTO): Response<PrincipalAvailabilityResponseDTO>

    @POST("/ui-server/v2/service/client/login")
    suspend fun login(@Body request: LoginRequestDTO): Response<LoginResponseDTO>

    @POST("/ui-server/v2/service/client/startLoginByCode")
    suspend fun startLoginByCode(@Body request: AuthCodeRequestDTO): Response<AuthCodeResultDTO>

    @POST("/ui-server/v2/service/client/loginByCode")
    suspend fun loginByCode(@Body request: LoginByCodeRequestDTO): Response<LoginResponseDTO>

    @POST("/ui-server/v2/service/client/startEmailVerification")
    suspend fun startEmailVerification(@Body request: StartEmailVerificationRequestDTO): Response<StartVerificationResultDTO>

    @POST("/ui-server/v2/service/client/startPhoneVerification")
    suspend fun startPhoneVerification(@Body request: StartPhoneVerificationRequestDTO): Response<StartVerificationResultDTO>

    @POST("/ui-server/v2/service/client/verifyPhone")
    suspend fun finishPhoneVerification(@Body request: PhoneVerificationRequestDTO): Response<PhoneVerificationResultDTO>

    @POST("/ui-server/v2/service/client/startEmailPasswordReset")
    suspend fun startEmailPasswordReset(@Body request: StartEmailPasswordResetRequestDTO): Response<StartPasswordResetResultDTO>

    @POST("/ui-server/v2/service/client/startPhonePasswordReset")
    suspend fun startPhonePasswordReset(@Body request: StartPhonePasswordResetRequestDTO): Response<StartPasswordResetResultDTO>

    @POST("/ui-server/v2/service/client/resetPhonePassword")
    suspend fun finishPhonePasswordReset(@Body request: PhonePasswordResetRequestDTO): Response<PhonePasswordResetResultDTO>

    /**
     * The only GET here, so no body is sent.
     */
    @GET("/ui-server/v2/service/client/registrationInfo")
    suspend fun getProfile(): Response<AuthRegistrationInfoDTO>
}
