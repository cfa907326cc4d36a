/*
 * Request body holding the phone number that starts a password reset by phone.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.client_profile.reset_password.by_phone.start.request

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * The JSON object is nested under a single wrapper key holding its type name, and unknown fields
 * are skipped when read.
 */
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeName("StartPhonePasswordResetRequest")
data class StartPhonePasswordResetRequestDTO(
    val phone: String
)
