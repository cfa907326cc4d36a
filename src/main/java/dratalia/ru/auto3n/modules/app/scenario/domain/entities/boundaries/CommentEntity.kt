/*
 * Describes a comment as a record linked by id to a review and a parent comment; its level, lock
 * flag, two last-position flags and type can be changed after creation.
 */
package dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries

interface CommentEntity : RecordEntity {

    val reviewId: Long

    val reviewName: String

    val parentCommentId: Long

    var level: Int

    var isLocked: Boolean

    var isLocalLast: Boolean

    var isLast: Boolean

    var type: CommentType

    fun canComment(): Boolean

    val isReviewDisabled: Boolean

    enum class CommentType {
        UNKNOWN,
        COMMENT_ON_PRODUCT_REVIEW,
        COMMENT_ON_SHOP_REVIEW,
        COMMENT_ON_ARTICLE_REVIEW
    }

}
