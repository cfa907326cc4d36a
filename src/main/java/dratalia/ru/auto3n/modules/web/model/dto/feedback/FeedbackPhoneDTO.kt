/*
 * Holds a single phone number sent as feedback, exchanged as JSON.
 */
package dratalia.ru.auto3n.modules.web.model.dto.feedback

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Expects input like {"FeedbackPhone": {"phone": ...}}, ignores extra properties, and phone
 * defaults to an empty string.
 */
@JsonIgnoreProperties(ignoreUnknown=true)@JsonTypeInfo(include=JsonTypeInfo.As.WRAPPER_OBJECT,use=JsonTypeInfo.Id.NAME)@JsonTypeName("FeedbackPhone")
 data class FeedbackPhoneDTO(
    val phone: String = ""
)
