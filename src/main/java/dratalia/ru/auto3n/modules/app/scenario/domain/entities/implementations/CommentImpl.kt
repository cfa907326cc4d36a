/*
 * Represents one comment as a CommentEntity, with nested replies in comments. Most fields are
 * vars, so a caller can update text, counters and tree placement after creation. Display state
 * starts at fixed defaults (level 1, not last, UNKNOWN type, closed) and is left for other code to
 * set. Edit and delete rights are derived from ownership and moderation rather than stored. The
 * comment permission, the reported reply count and the review-disabled flag come straight from the
 * constructor.
 */
package dratalia.ru.auto3n.modules.app.scenario.domain.entities.implementations

import java.util.Date

import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.CommentEntity
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.MediaImageEntity

class CommentImpl(
    override val isOwn: Boolean,
    override val isDeleted: Boolean,
    override val isDisabled: Boolean,
    override val isOnModeration: Boolean,
    private var hasOwnLike: Boolean,
    private var hasOwnDislike: Boolean,
    override val id: Long,
    override var text: String,
    override var name: String,
    override var reviewId: Long,
    override val createdAt: Date,
    override var sizeOfLikes: Int,
    override var reviewName: String,
    override var sizeOfDislikes: Int,
    override var parentCommentId: Long,
    override var adminComment: String,
    private var canComment: Boolean,
    private var commentsCount: Int,
    private var reviewDisabled: Boolean,
    override var comments: List<CommentEntity> = emptyList()
) : CommentEntity {

    override var isLocked = false
    override var isLast = false
    override var isLocalLast = false
    override var type: CommentEntity.CommentType = CommentEntity.CommentType.UNKNOWN
    override var level = 1
    override var isClosed = true
    override var medias: List<MediaImageEntity> = emptyList()

    override val isEmpty: Boolean
        get() {
            // Empty when the text is empty or the id is zero. A negative id with text makes both
            // this and isNotEmpty false.
            return text.isEmpty() || id == 0L
        }

    override val isNotEmpty: Boolean
        get() {
            return text.isNotEmpty() && id > 0
        }

    override fun canEdit(): Boolean {
        // Allowed only for the viewer's own comment while it is still on moderation, so the right
        // is lost once moderation ends.
        return isOwn && isOnModeration
    }

    override fun canDelete(): Boolean {
        // Same rule as canEdit.
        return isOwn && isOnModeration
    }

    override fun canComment(): Boolean {
        return canComment
    }

    // Two words: the last one; three or more: the words between the first and the last
    override val onlyName: String
        get() {
            // For example, "A B C" gives "B", and a single word is returned unchanged.
            return when (name.split(" ").size) {
                0, 1 -> name
                2 -> name.split(" ").last()
                3 -> name.split(" ")[1]
                else -> {
                    val builder = StringBuilder()
                    for (item in 1 until name.split(" ").size - 1) {
                        builder.append(name.split(" ")[item]).append(" ")
                    }
                    builder.toString().trim()
                }
            }
        }

    override fun hasOwnLike(): Boolean {
        return hasOwnLike
    }

    override fun hasOwnDislike(): Boolean {
        return hasOwnDislike
    }

    override val sizeOfComments: Int
        get() {
            return comments.size
        }

    override val sizeOfChildren: Int
        get() {
            // Walks the whole reply tree through each child's comments list instead of relying on
            // the children's own sizeOfChildren.
            return sizeOfChildren(comments)
        }

    override val sizeOfCommentsAsValue: Int
        get() {
            // Reply count supplied at construction, independent of how many replies are present in
            // comments.
            return commentsCount
        }

    override val isReviewDisabled: Boolean
        get() {
            return reviewDisabled
        }

    /**
     * Depth-first count in which each child adds one plus all of its descendants. Two replies, one
     * of which has a reply, give 3, and an empty list gives 0.
     */
    private fun sizeOfChildren(children: List<CommentEntity>): Int {
        var size = 0
        for (item in children) {
            size += sizeOfChildren(item.comments) + 1
        }
        return size
    }
}
