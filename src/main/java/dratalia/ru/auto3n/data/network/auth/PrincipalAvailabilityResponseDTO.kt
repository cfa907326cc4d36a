/*
 * Reports the server's answer about a principal: whether it is available, whether it can log in,
 * its type, and whether it needs verification.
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
 * The wrapper key is PrincipalAvailability, not the class name. No field has a default.
 */
@JsonTypeName("PrincipalAvailability")
data class PrincipalAvailabilityResponseDTO(
    val available: Boolean,
    val canLogin: Boolean,
    val principalType: String,
    val requiresVerification: Boolean
)
