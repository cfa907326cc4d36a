/*
 * Declares the Retrofit contract for the client's profile. One GET reads the profile, and each
 * POST sends its request DTO as the body through the configured converter and parses an
 * endpoint-specific response into a Single. Phone verification and phone password reset are each
 * split into a start call and a finish call with separate DTOs. This interface neither links those
 * calls nor enforces their order.
 */
package dratalia.ru.auto3n.modules.web_service.api.endpoints

import io.reactivex.Single

import dratalia.ru.auto3n.modules.web_service.model.dto.client_profile.add_new_contact_data.request.AddAuthRecordRequestDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.client_profile.add_new_contact_data.response.AddAuthRecordResponseDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.client_profile.block_contact_data.request.BlockAuthRecordRequestDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.client_profile.block_contact_data.response.BlockAuthRecordResponseDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.client_profile.edit_address.request.EditClientAddressRequestDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.client_profile.edit_address.response.EditClientAddressResponseDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.client_profile.edit_contact_data.request.EditAuthRecordRequestDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.client_profile.edit_contact_data.response.EditAuthRecordResponseDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.client_profile.edit_name.request.EditClientNameRequestDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.client_profile.edit_name.response.EditClientNameResponseDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.client_profile.edit_password.request.ChangePasswordRequestDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.client_profile.get_profile.ClientProfileDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.client_profile.reset_password.by_phone.finish.request.FinishPhonePasswordResetRequestDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.client_profile.reset_password.by_phone.finish.response.FinishPhonePasswordResetResponseDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.client_profile.reset_password.by_phone.start.request.StartPhonePasswordResetRequestDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.client_profile.reset_password.by_phone.start.response.StartPhonePasswordResetResponseDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.client_profile.verify_contact_data.finish.phone.request.FinishPhoneVerificationRequestDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.client_profile.verify_contact_data.finish.phone.response.FinishPhoneVerificationResponseDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.client_profile.verify_contact_data.start.phone.request.StartPhoneVerificationRequestDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.client_profile.verify_contact_data.start.phone.response.StartPhoneVerificationResponseDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.common.BaseSuccessErrorDTO

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface ClientProfileEndpoints {
    /**
     * Kotlin method names and server paths differ across this interface (addContactData posts to
     * addAuthRecord), so trace a server call by its path, not by the method name.
     */
    @POST("/ui-server/v2/service/client/addAuthRecord")
    fun addContactData(@Body request: AddAuthRecordRequestDTO): Single<AddAuthRecordResponseDTO>

    @POST("/ui-server/v2/service/client/blockAuthRecord")
    fun blockContactItem(@Body request: BlockAuthRecordRequestDTO): Single<BlockAuthRecordResponseDTO>

    @POST("/ui-server/v2/service/client/editClientAddress")
    fun editClientAddress(@Body request: EditClientAddressRequestDTO): Single<EditClientAddressResponseDTO>

    @POST("/ui-server/v2/service/client/editClientName")
    fun editClientName(@Body request: EditClientNameRequestDTO): Single<EditClientNameResponseDTO>

    /**
     * Unlike its neighbours, this call parses the shared BaseSuccessErrorDTO rather than a
     * response type of its own.
     */
    @POST("/ui-server/v2/service/client/changePassword")
    fun editClientPassword(@Body request: ChangePasswordRequestDTO): Single<BaseSuccessErrorDTO>

    @POST("/ui-server/v2/service/client/editAuthRecord")
    fun editContactData(@Body request: EditAuthRecordRequestDTO): Single<EditAuthRecordResponseDTO>

    /**
     * This is the finish half of the phone password reset; its start half is
     * startResetPasswordByPhone, which posts to startPhonePasswordReset.
     */
    @POST("/ui-server/v2/service/client/resetPhonePassword")
    fun finishResetPasswordByPhone(@Body request: FinishPhonePasswordResetRequestDTO): Single<FinishPhonePasswordResetResponseDTO>

    /**
     * This is the finish half of phone verification, posting to verifyPhone;
     * startPhoneVerification is the start half.
     */
    @POST("/ui-server/v2/service/client/verifyPhone")
    fun finishVerifyPhone(@Body request: FinishPhoneVerificationRequestDTO): Single<FinishPhoneVerificationResponseDTO>

    /**
     * The only GET and the only call without arguments here; it reads registrationInfo and parses
     * it as the ClientProfileDTO.
     */
    @GET("/ui-server/v2/service/client/registrationInfo")
    fun getClientProfile(): Single<ClientProfileDTO>

    @POST("/ui-server/v2/service/client/startPhoneVerification")
    fun startPhoneVerification(@Body request: StartPhoneVerificationRequestDTO): Single<StartPhoneVerificationResponseDTO>

    @POST("/ui-server/v2/service/client/startPhonePasswordReset")
    fun startResetPasswordByPhone(@Body request: StartPhonePasswordResetRequestDTO): Single<StartPhonePasswordResetResponseDTO>
}
