/*
 * Request body for fast login that carries only a token; Jackson wraps it under a FastLoginRequest
 * key and ignores unknown fields when reading it.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.client_session.authorization.request.fast

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("FastLoginRequest")
data class FastLoginRequestDTO (
    val fastLoginToken: String
)
