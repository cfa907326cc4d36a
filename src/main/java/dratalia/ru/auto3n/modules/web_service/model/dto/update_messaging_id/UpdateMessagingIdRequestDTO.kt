/*
 * Sends one messaging id in a request body, wrapped in JSON under a MessagingInfo key.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.update_messaging_id

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * messagingId has no default and is non-null, so every instance must supply it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("MessagingInfo")
data class UpdateMessagingIdRequestDTO(
        val messagingId: String
)
