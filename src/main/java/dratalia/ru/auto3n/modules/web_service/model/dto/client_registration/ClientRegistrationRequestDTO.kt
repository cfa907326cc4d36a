/*
 * Carries the data a client submits to register, which Jackson writes and reads as a JSON object
 * nested under a single key, as in {"RegistrationRequest": {...}}.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.client_registration

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Password, mobilePhone and email have no default and must be supplied; loginType falls back to
 * BOTH, and every other field falls back to null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("RegistrationRequest")
data class ClientRegistrationRequestDTO(
    val firstName: String? = null,
    val lastName: String? = null,
    val password: String,
    val mobilePhone: String,
    val loginType: String = "BOTH",
    val officeId: Int? = null,
    val name: String? = null,
    val middleName: String? = null,
    val email: String,
    val apartment: String? = null
)
