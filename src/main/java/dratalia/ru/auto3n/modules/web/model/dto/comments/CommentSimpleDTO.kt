/*
 * Holds one comment for JSON exchange: its author name, like and dislike counts, flags for the
 * current user, and a children list that nests more comments of the same type into a tree. Jackson
 * reads and writes the class through its annotations. Four fields use their own binders: createdAt
 * has a paired deserializer and serializer, and parentCommentId, mediaIds and adminComment have
 * deserializers only.
 */
package dratalia.ru.auto3n.modules.web.model.dto.comments

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.fasterxml.jackson.databind.annotation.JsonSerialize

import java.util.Date

import dratalia.ru.auto3n.modules.web.model.bind.DateDeserializer
import dratalia.ru.auto3n.modules.web.model.bind.DateSerializer
import dratalia.ru.auto3n.modules.web.model.bind.NullAsLongDeserializer
import dratalia.ru.auto3n.modules.web.model.bind.NullAsStringArrayDeserializer
import dratalia.ru.auto3n.modules.web.model.bind.NullAsStringDeserializer

/**
 * Every instance is wrapped in an object keyed "Comment", such as {"Comment":{"id":5}}, and so is
 * each element of children. Unknown keys are skipped, and missing keys take the defaults below. So
 * reviewType is "" when absent but null when sent as null. canComment is the only flag whose
 * default is true.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("Comment")
data class CommentSimpleDTO(
    val id: Long = 0,
    @JsonDeserialize(using = DateDeserializer::class) @JsonSerialize(using = DateSerializer::class) val createdAt: Date = Date(),
    val personName: String = "",
    val editable: Boolean = false, // флаг может ли пользователь редактировать данный комментарий
    val own: Boolean = false, /* является ли комментарий собственным */
    val deletedSingle: Boolean = false, /* флаг удаления одиночного комментария */
    val reviewId: Long = 0,
    @JsonDeserialize(using = NullAsLongDeserializer::class) val parentCommentId: Long = 0,
    val text: String = "",
    @JsonDeserialize(using = NullAsStringArrayDeserializer::class) val mediaIds: List<String> = listOf(),
    val likesCount: Int = 0,
    val dislikesCount: Int = 0,
    val ownLike: Boolean = false, /* поставил ли лайк текущий авторизованный пользователь */
    val ownDislike: Boolean = false, /* поставил ли дизлайк текущий авторизованный пользователь */
    val disabled: Boolean = false, /* при true ставить лайки и дизлайки нельзя */
    val canComment: Boolean = true,
    val commentsCount: Int = 0,
    val reviewDisabled: Boolean = false,
    @JsonDeserialize(using = NullAsStringDeserializer::class) val adminComment: String = "",
    val reviewName: String = "",
    val children: List<CommentSimpleDTO> = listOf(),
    val reviewType: String? = "",
)
