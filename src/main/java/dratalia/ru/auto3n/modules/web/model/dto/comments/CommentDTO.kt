/*
 * Represents a comment in a review thread as exchanged in JSON, with replies nested recursively in
 * children. Jackson handles binding: dates go through custom serializers, and the media list and
 * admin comment go through custom deserializers.
 */
package dratalia.ru.auto3n.modules.web.model.dto.comments

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.fasterxml.jackson.databind.annotation.JsonSerialize
import dratalia.ru.auto3n.modules.web.model.bind.DateDeserializer
import dratalia.ru.auto3n.modules.web.model.bind.DateSerializer
import dratalia.ru.auto3n.modules.web.model.bind.NullAsStringArrayDeserializer
import dratalia.ru.auto3n.modules.web.model.bind.NullAsStringDeserializer
import java.util.Date

/**
 * Unknown JSON fields are skipped rather than failing the read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(
    use = JsonTypeInfo.Id.NAME,
    include = JsonTypeInfo.As.WRAPPER_OBJECT,
)
/**
 * With the wrapper-object type info, JSON looks like {"CommentWithChildren": {"id": 1, ...}} both
 * when written and when read. Each entry in children is also a CommentDTO, so every nested reply
 * carries the same wrapper.
 */
@JsonTypeName("CommentWithChildren")
data class CommentDTO(
    val id: Long = 0,
    @JsonDeserialize(using = DateDeserializer::class)
    @JsonSerialize(using = DateSerializer::class)
    val createdAt: Date = Date(),
    val personName: String = "",
    val editable: Boolean = false,
    val own: Boolean = false,
    val deletedSingle: Boolean = false,
    val reviewId: Long = 0,
    val parentCommentId: Long = 0,
    val text: String = "",
    @JsonDeserialize(using = NullAsStringArrayDeserializer::class)
    val mediaIds: List<String> = emptyList(),
    val likesCount: Int = 0,
    val dislikesCount: Int = 0,
    val ownLike: Boolean = false,
    val ownDislike: Boolean = false,
    val disabled: Boolean = false,
    @JsonDeserialize(using = NullAsStringDeserializer::class)
    val adminComment: String = "",
    val canComment: Boolean = true,
    val commentsCount: Int = 0,
    val reviewDisabled: Boolean = false,
    val reviewName: String = "",
    val children: List<CommentDTO> = emptyList(),
    val reviewType: String? = ""
)
