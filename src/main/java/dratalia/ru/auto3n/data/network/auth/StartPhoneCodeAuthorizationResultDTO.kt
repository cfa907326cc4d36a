/*
 * Reads the result of starting phone-code authorization: now, expiredAt and secret.
 */
package dratalia.ru.auto3n.data.network.auth

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Jackson expects these fields nested under one StartPhoneCodeAuthorizationResult key and skips
 * unknown ones.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("StartPhoneCodeAuthorizationResult")
data class StartPhoneCodeAuthorizationResultDTO(
    val now: String = "",
    val expiredAt: String = "",
    val secret: String = ""
)
