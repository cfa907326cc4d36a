/*
 * Pairs a principal with an optional type, exchanged as JSON wrapped in {"PrincipalInfo": {...}}.
 */
package dratalia.ru.auto3n.data.network.auth

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Unknown fields are ignored when reading. principalType may be null, but principal may not.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(
    include = JsonTypeInfo.As.WRAPPER_OBJECT,
    use = JsonTypeInfo.Id.NAME
)
@JsonTypeName("PrincipalInfo")
data class PrincipalInfoDTO(
    val principal: String,
    val principalType: String?
)
