/*
 * Reads a start-verification response keyed by phone or email result.
 */
package dratalia.ru.auto3n.data.network.auth

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * An absent key leaves its property null, and unknown keys are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class StartVerificationResultDTO(
    @JsonProperty("StartPhoneVerificationResult") val phoneRes: ResetResultDTO?,
    @JsonProperty("StartEmailVerificationResult") val emailRes: ResetResultDTO?
)
