/*
 * Request body for login by principal and password, which Jackson writes wrapped in one
 * LoginRequest key, e.g. {"LoginRequest":{"principal":...}}.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.client_session.authorization.request.by_creds

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Unknown incoming fields are skipped instead of failing the read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("LoginRequest")
data class AuthorizationRequestDTO(
    val principal: String,
    val password: String,
    val principalType: String? = "EMAIL"
)
