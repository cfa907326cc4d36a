/*
 * Result of finishing phone verification, holding an auth token.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.client_profile.verify_contact_data.finish.phone.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Read from JSON nested under its type-name key; a missing authToken stays an empty string and
 * unknown fields are ignored.
 */
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeName("PhoneVerificationResult")
data class FinishPhoneVerificationResponseDTO(
    val authToken: String = ""
)
