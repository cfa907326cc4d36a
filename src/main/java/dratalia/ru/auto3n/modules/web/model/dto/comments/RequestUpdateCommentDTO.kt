/*
 * Holds the new text and media ids sent to update a comment; it carries no id of its own.
 */
package dratalia.ru.auto3n.modules.web.model.dto.comments

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Wrapped as {"UpdateCommentRequest":{...}}; absent fields become an empty text and an empty list.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("UpdateCommentRequest")
data class RequestUpdateCommentDTO(
    val text: String = "",
    val mediaIds: List<String> = listOf(),
)
