/*
 * Carries the code, secret and new password that finish a phone password reset. It maps to JSON
 * that is wrapped under the PhonePasswordResetRequest key.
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
 * The check request defaults dryRun to true, but here it defaults to null. A caller that leaves it
 * out builds an object that holds null there.
 */
@JsonTypeName("PhonePasswordResetRequest")
data class FinishPhonePasswordResetRequestDTO(
    val code: String,
    val secret: String,
    val password: String,
    val dryRun: Boolean? = null
)
