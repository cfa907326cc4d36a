/*
 * Request that finishes phone verification, carrying a code, a secret and a requestAuthToken flag.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.client_profile.verify_contact_data.finish.phone.request

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Every field is nullable and defaults to null, so any of them may be left unset, and the body is
 * nested under its type-name key.
 */
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeName("PhoneVerificationRequest")
data class FinishPhoneVerificationRequestDTO(
    val code: String? = null,
    val secret: String? = null,
    val requestAuthToken: Boolean? = null
)
