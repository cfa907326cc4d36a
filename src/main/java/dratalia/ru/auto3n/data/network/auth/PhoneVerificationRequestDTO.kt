/*
 * Submits a phone verification code with its secret, wrapped as {"PhoneVerificationRequest":
 * {...}}.
 */
package dratalia.ru.auto3n.data.network.auth

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(
    include = JsonTypeInfo.As.WRAPPER_OBJECT,
    use = JsonTypeInfo.Id.NAME
)
/**
 * requestAuthToken stays false unless it is set, and the two string fields default to empty
 * strings.
 */
@JsonTypeName("PhoneVerificationRequest")
data class PhoneVerificationRequestDTO(
    val code: String = "",
    val secret: String = "",
    val requestAuthToken: Boolean = false
)
