/*
 * Exposes authentication network calls as suspend functions on a singleton, each handing its
 * request DTO to one shared AuthApiService and returning the result without mapping, caching or
 * error handling. All but one method return the Retrofit Response unchanged, so callers must check
 * the HTTP status and the nullable body themselves. The methods come in start and finish pairs for
 * code login, phone verification and password reset. Nothing here keeps state between calls, so
 * each call depends only on the DTO passed in.
 */
package dratalia.ru.auto3n.data.repository

import dratalia.ru.auto3n.data.network.auth.AuthApiService
import dratalia.ru.auto3n.data.network.auth.AuthCodeRequestDTO
import dratalia.ru.auto3n.data.network.auth.AuthCodeResultDTO
import dratalia.ru.auto3n.data.network.auth.AuthRegistrationInfoDTO
import dratalia.ru.auto3n.data.network.auth.LoginByCodeRequestDTO
import dratalia.ru.auto3n.data.network.auth.LoginRequestDTO
import dratalia.ru.auto3n.data.network.auth.LoginResponseDTO
import dratalia.ru.auto3n.data.network.auth.PhonePasswordResetRequestDTO
import dratalia.ru.auto3n.data.network.auth.PhonePasswordResetResultDTO
import dratalia.ru.auto3n.data.network.auth.PhoneVerificationRequestDTO
import dratalia.ru.auto3n.data.network.auth.PhoneVerificationResultDTO
import dratalia.ru.auto3n.data.network.auth.PrincipalAvailabilityResponseDTO
import dratalia.ru.auto3n.data.network.auth.PrincipalInfoDTO
import dratalia.ru.auto3n.data.network.auth.StartEmailPasswordResetRequestDTO
import dratalia.ru.auto3n.data.network.auth.StartEmailVerificationRequestDTO
import dratalia.ru.auto3n.data.network.auth.StartPasswordResetResultDTO
import dratalia.ru.auto3n.data.network.auth.StartPhoneCodeAuthorizationRequestDTO
import dratalia.ru.auto3n.data.network.auth.StartPhoneCodeAuthorizationResultDTO
import dratalia.ru.auto3n.data.network.auth.StartPhonePasswordResetRequestDTO
import dratalia.ru.auto3n.data.network.auth.StartPhoneVerificationRequestDTO
import dratalia.ru.auto3n.data.network.auth.StartVerificationResultDTO

import retrofit2.Response

/**
 * A Kotlin object is created once, on first access, so every caller shares the same instance and
 * the same service client.
 */
object AuthRepositoryImpl {

    /**
     * Built during object initialization, so a failure inside AuthApiService.create() surfaces on
     * the first use of any member of this object.
     */
    private val authApiService = AuthApiService.create()

    /**
     * Gives back the raw Response, so a non-2xx reply reaches the caller as a Response with a null
     * body rather than as a thrown exception.
     */
    suspend fun checkPrincipalAvailability(dto: PrincipalInfoDTO): Response<PrincipalAvailabilityResponseDTO> =
        authApiService.checkPrincipalAvailability(dto)

    suspend fun login(dto: LoginRequestDTO): Response<LoginResponseDTO> =
        authApiService.login(dto)

    /**
     * Makes no network call and ignores dto entirely, always producing the same three fixed
     * strings, so it never fails and never actually suspends.
     */
    suspend fun startPhoneCodeAuthorizationMock(dto: StartPhoneCodeAuthorizationRequestDTO): StartPhoneCodeAuthorizationResultDTO =
        StartPhoneCodeAuthorizationResultDTO("1", "2", "3")


    /**
     * Pairs with loginByCode below, whose result type matches login, so both login paths yield a
     * LoginResponseDTO.
     */
    suspend fun startLoginByCode(dto: AuthCodeRequestDTO): Response<AuthCodeResultDTO> =
        authApiService.startLoginByCode(dto)

    suspend fun loginByCode(dto: LoginByCodeRequestDTO): Response<LoginResponseDTO> =
        authApiService.loginByCode(dto)

    suspend fun startEmailVerification(dto: StartEmailVerificationRequestDTO): Response<StartVerificationResultDTO> =
        authApiService.startEmailVerification(dto)

    /**
     * Shares its result type with startEmailVerification, but only the phone variant has a
     * finishing call in this object.
     */
    suspend fun startPhoneVerification(dto: StartPhoneVerificationRequestDTO): Response<StartVerificationResultDTO> =
        authApiService.startPhoneVerification(dto)

    suspend fun finishPhoneVerification(dto: PhoneVerificationRequestDTO): Response<PhoneVerificationResultDTO> =
        authApiService.finishPhoneVerification(dto)

    /**
     * Email and phone resets start through separate calls that share one result type, while only a
     * phone finish step exists here.
     */
    suspend fun startEmailPasswordReset(dto: StartEmailPasswordResetRequestDTO): Response<StartPasswordResetResultDTO> =
        authApiService.startEmailPasswordReset(dto)

    suspend fun startPhonePasswordReset(dto: StartPhonePasswordResetRequestDTO): Response<StartPasswordResetResultDTO> =
        authApiService.startPhonePasswordReset(dto)

    suspend fun finishPhonePasswordReset(dto: PhonePasswordResetRequestDTO): Response<PhonePasswordResetResultDTO> =
        authApiService.finishPhonePasswordReset(dto)

    /**
     * The only call that takes no DTO, so the request carries nothing from the caller.
     */
    suspend fun getProfile(): Response<AuthRegistrationInfoDTO> =
        authApiService.getProfile()

}
