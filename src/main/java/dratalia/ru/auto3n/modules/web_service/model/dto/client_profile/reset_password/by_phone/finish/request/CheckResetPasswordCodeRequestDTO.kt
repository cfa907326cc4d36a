/*
 * Carries the reset code and secret for a phone password reset. It maps to JSON that is wrapped
 * under the PhonePasswordResetRequest key.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.client_profile.reset_password.by_phone.finish.request

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(
    include = JsonTypeInfo.As.WRAPPER_OBJECT,
    use = JsonTypeInfo.Id.NAME
)
/**
 * FinishPhonePasswordResetRequestDTO uses the same wrapper name. dryRun is true unless a caller
 * passes false.
 */
@JsonTypeName("PhonePasswordResetRequest")
data class CheckResetPasswordCodeRequestDTO(
    val code: String,
    val secret: String,
    val dryRun: Boolean = true
)
