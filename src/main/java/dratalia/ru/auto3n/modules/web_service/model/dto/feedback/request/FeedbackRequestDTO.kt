/*
 * Maps a call request with agent id, phone, name, email and message to JSON under a CallRequest
 * wrapper key.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.feedback.request

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Unknown keys are ignored; absent fields keep 0 or empty strings.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("CallRequest")
data class FeedbackRequestDTO(
    val agentId: Int = 0,
    val phone: String = "",
    val name: String = "",
    val message: String = "",
    val email: String = ""
)
