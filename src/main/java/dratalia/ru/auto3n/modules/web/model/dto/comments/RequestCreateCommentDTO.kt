/*
 * Holds the text, media ids and optional parent comment id sent to create a comment.
 */
package dratalia.ru.auto3n.modules.web.model.dto.comments

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Read and written wrapped as {"CreateCommentRequest":{...}}; parentCommentId is null when absent,
 * and unknown keys are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("CreateCommentRequest")
data class RequestCreateCommentDTO(
    val parentCommentId: Long? = null,
    val text: String = "",
    val mediaIds: List<String> = listOf(),
)
