/*
 * Carries now, expiredAt and secret returned when a reset or verification starts.
 */
package dratalia.ru.auto3n.data.network.auth

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class ResetResultDTO(
    val now: String = "",
    val expiredAt: String = "",
    val secret: String = ""
)
