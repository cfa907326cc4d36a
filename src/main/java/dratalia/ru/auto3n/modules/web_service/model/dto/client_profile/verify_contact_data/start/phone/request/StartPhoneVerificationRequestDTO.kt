/*
 * Carries the phone number sent to start phone verification; Jackson writes it as a JSON object
 * nested under its type name.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.client_profile.verify_contact_data.start.phone.request

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Unknown fields are ignored when reading, and phone has no default, so it must be supplied.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("StartPhoneVerificationRequest")
data class StartPhoneVerificationRequestDTO(
    val phone: String
)
