/*
 * Result of phone verification, read from JSON wrapped as {"PhoneVerificationResult": {...}}.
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
 * authToken is an empty string when built without one, and unknown fields are skipped when
 * reading.
 */
@JsonTypeName("PhoneVerificationResult")
data class PhoneVerificationResultDTO(
    val authToken: String = ""
)
