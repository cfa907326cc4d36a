/*
 * Describes one client request state by id, name and code for Jackson JSON mapping.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.client_requests.state

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Nested under a "ClientRequestState" key, and unknown fields are skipped.
 */
@JsonTypeName("ClientRequestState")
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonIgnoreProperties(ignoreUnknown = true)
data class ClientRequestStateDTO (
        val id : Int = 0,
        val name : String = "",
        val code: String = ""
)
