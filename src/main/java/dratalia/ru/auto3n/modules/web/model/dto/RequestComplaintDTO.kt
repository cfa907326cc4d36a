/*
 * Holds complaint text, exchanged as JSON under a single wrapper key.
 */
package dratalia.ru.auto3n.modules.web.model.dto

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Expected JSON is {"CreateComplainRequest": {"text": "..."}}; unknown inner keys are skipped and
 * an absent text stays empty.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("CreateComplainRequest")
data class RequestComplaintDTO(
    val text: String = ""
)
