/*
 * Holds a message type's id and name for Jackson to read and write as JSON.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.client_requests.message_types

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName(value = "ClientMessageType")
data class ClientMessageTypeDTO(
        val id:Int = 0,
        val name: String = ""
)
