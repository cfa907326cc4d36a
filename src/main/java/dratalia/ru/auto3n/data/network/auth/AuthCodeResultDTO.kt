/*
 * Holds the reply to an auth code request, wrapped in an object keyed "AuthCodeResult". Unknown
 * fields are skipped, and expiredAt is the only field without a default.
 */
package dratalia.ru.auto3n.data.network.auth

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("AuthCodeResult")
data class AuthCodeResultDTO(
        val sent: Boolean = false,
        val channel: String = "",
        val expiredAt: String?,
        val limitExceeded: Boolean = false,
        val dailyLimit: Int = 0
)
