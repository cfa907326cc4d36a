package dratalia.ru.auto3n.modules.web_service.model.dto.opinions.request.complain

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * A complaint about a review or a comment, sent as {"CreateComplainRequest": {"text": ...}}.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("CreateComplainRequest")
data class ComplainRequestDTO(
    val text: String = ""
)
