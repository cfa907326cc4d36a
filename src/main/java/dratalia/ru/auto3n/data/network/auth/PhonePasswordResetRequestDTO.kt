/*
 * Describes a password reset confirmed with a phone code and a secret. It is sent wrapped as
 * {"PhonePasswordResetRequest": {...}}.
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
 * Every field has a default, so callers can set only the fields they need. dryRun stays false
 * unless it is set.
 */
@JsonTypeName("PhonePasswordResetRequest")
data class PhonePasswordResetRequestDTO(
    val code: String = "",
    val secret: String = "",
    val password: String? = "",
    val dryRun: Boolean = false
)
