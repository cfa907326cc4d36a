/*
 * Request that asks for an auth code for a principal, whose type may be null. Jackson writes it
 * inside an object keyed "AuthCodeRequest".
 */
package dratalia.ru.auto3n.data.network.auth

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("AuthCodeRequest")
data class AuthCodeRequestDTO(
        val principal: String,
        val principalType: String?
)
