/*
 * Request body for starting email verification. Jackson writes it wrapped under its type name, as
 * {"StartEmailVerificationRequest":{"email":…}}.
 */
package dratalia.ru.auto3n.data.network.auth

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("StartEmailVerificationRequest")
data class StartEmailVerificationRequestDTO(
    val email: String
)
