/*
 * Shared fields of a comment, each defaulting to zero, false or an empty value, inherited by
 * CommentDTO and CommentListItemDTO.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.opinions.response.comments

/**
 * These properties sit outside any constructor, so the subclasses' data-class equals, hashCode and
 * toString leave them out.
 */
open class CommentBody {
    val id: Long = 0L
    val likesCount: Int = 0
    val dislikesCount: Int = 0
    val commentsCount: Int = 0
    val reviewName: String = ""
    val canComment: Boolean = false
    val deletedSingle: Boolean = false
    val editable: Boolean = false
    val ownDislike: Boolean = false
    val ownLike: Boolean = false
    val own: Boolean = false
    val parentCommentId: Int = 0
    val personName: String = ""
    val mediaIds: List<String> = listOf()
    val reviewId: Long = 0L
    val text: String = ""
    val reviewDisabled: Boolean = false
}
