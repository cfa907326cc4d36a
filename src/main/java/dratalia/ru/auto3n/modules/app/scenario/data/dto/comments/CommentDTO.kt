/*
 * Holds one comment as read from and written to JSON through Jackson, with its replies in children
 * using the same type, so a whole thread forms a tree of these objects. Every property has a
 * default, so a comment missing some JSON fields still builds.
 */
package dratalia.ru.auto3n.modules.app.scenario.data.dto.comments

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.fasterxml.jackson.databind.annotation.JsonSerialize

import java.util.Date

import dratalia.ru.auto3n.modules.web.model.bind.DateDeserializer
import dratalia.ru.auto3n.modules.web.model.bind.DateSerializer
import dratalia.ru.auto3n.modules.web.model.bind.NullAsStringArrayDeserializer
import dratalia.ru.auto3n.modules.web.model.bind.NullAsStringDeserializer

/**
 * Unknown JSON keys are skipped rather than failing. Type info is written as a wrapper object
 * named Comment, so each comment, including every entry of children, appears as {"Comment": {...}}
 * instead of a bare object. createdAt goes through the custom date serializer and deserializer
 * with the epoch Date(0) as default, while advantages and mediaIds each use their own
 * deserializer.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName(value = "Comment")
data class CommentDTO(
    val id: Long = 0,
    @JsonDeserialize(using = DateDeserializer::class)
    @JsonSerialize(using = DateSerializer::class)
    val createdAt: Date = Date(0),
    val personName: String = "",
    val editable: Boolean = false,
    val own: Boolean = true,
    val deletedSingle: Boolean = false,
    val reviewId: Long = 0,
    val reviewName: String = "",
    val parentCommentId: Long = 0,
    val disabled: Boolean = false,
    @JsonDeserialize(using = NullAsStringDeserializer::class)
    val advantages: String = "",
    val shortcomings: String = "",
    val text: String = "",
    @JsonDeserialize(using = NullAsStringArrayDeserializer::class)
    val mediaIds: List<String> = listOf(),
    val score: Int = 0,
    val likesCount: Long = 0,
    val dislikesCount: Long = 0,
    val ownLike: Boolean = false,
    val ownDislike: Boolean = false,
    val commentsCount: Long = 0,
    val canComment: Boolean = false,
    val children: List<CommentDTO> = emptyList()
)
