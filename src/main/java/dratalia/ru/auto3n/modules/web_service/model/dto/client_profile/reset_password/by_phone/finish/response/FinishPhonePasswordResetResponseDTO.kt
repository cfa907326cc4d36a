/*
 * Holds the integer result of a phone password reset. It maps to JSON that is wrapped under the
 * PhonePasswordResetResult key.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.client_profile.reset_password.by_phone.finish.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(
    include = JsonTypeInfo.As.WRAPPER_OBJECT,
    use = JsonTypeInfo.Id.NAME
)
/**
 * Jackson ignores unknown fields inside the wrapper. result is 0 when the object is built without
 * it.
 */
@JsonTypeName("PhonePasswordResetResult")
data class FinishPhonePasswordResetResponseDTO(
    val result: Int = 0
)
