/*
 * Holds one page of comments as Jackson binds it: the total count, the skip offset, the limit and
 * the CommentDTO list, which is read through CommentsDeserializer.
 */
package dratalia.ru.auto3n.modules.web.model.dto.reviews

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import dratalia.ru.auto3n.modules.web.model.bind.CommentsDeserializer
import dratalia.ru.auto3n.modules.web.model.dto.comments.CommentDTO

/**
 * Unknown JSON fields are ignored, and the payload must be wrapped in an object keyed ListInfo;
 * fields missing from the JSON keep zero or an empty list.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("ListInfo")
data class CommentsDTO (
        val total: Long = 0,
        val skip: Long = 0,
        val limit: Long = 0,
        @JsonDeserialize(using = CommentsDeserializer::class)
        val data: List<CommentDTO> = emptyList()
)
