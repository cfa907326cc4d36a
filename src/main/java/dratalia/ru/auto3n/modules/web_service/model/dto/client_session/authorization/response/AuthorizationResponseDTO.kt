/*
 * Login response that holds the issued auth token, read from inside a LoginResponse wrapper key;
 * extra server fields are ignored rather than failing the read.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.client_session.authorization.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("LoginResponse")
data class AuthorizationResponseDTO(
    val authToken: String = "",
)
