/*
 * Holds a call request addressed to an agent, with the caller's phone, name, email and message.
 */
package dratalia.ru.auto3n.data.network.call_request

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Wrapped in a CallRequest key, and every parameter has a default, so Kotlin also emits a
 * no-argument constructor.
 */
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeName("CallRequest")
data class CallRequestDTO(
    val agentId: Long = 0L,
    val phone: String = "",
    val name: String = "",
    val message: String = "",
    val email: String = ""
)
