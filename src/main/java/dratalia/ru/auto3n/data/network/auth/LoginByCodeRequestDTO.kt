/*
 * Login request that pairs a principal and its optional type with an auth code. Jackson wraps it
 * in an object keyed "LoginRequestByCode".
 */
package dratalia.ru.auto3n.data.network.auth

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("LoginRequestByCode")
data class LoginByCodeRequestDTO(
        val principal: String,
        val principalType: String?,
        val authCode: String
)
