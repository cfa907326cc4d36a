/*
 * Holds a phone number for feedback, read and written as JSON wrapped under a single type-name
 * key.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.feedback.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Example shape: {"FeedbackPhone":{"phone":"123"}}; unknown fields inside are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("FeedbackPhone")
data class FeedbackPhoneDTO(val phone: String = "")
