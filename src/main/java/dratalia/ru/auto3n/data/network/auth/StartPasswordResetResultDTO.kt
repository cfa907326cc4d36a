package dratalia.ru.auto3n.data.network.auth

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

// Общая обёртка для results
@JsonIgnoreProperties(ignoreUnknown = true)
data class StartPasswordResetResultDTO(
    @JsonProperty("StartPhonePasswordResetResult")
    val phoneRes: ResetResultDTO?,
    @JsonProperty("StartEmailPasswordResetResult")
    val emailRes: ResetResultDTO?
)
