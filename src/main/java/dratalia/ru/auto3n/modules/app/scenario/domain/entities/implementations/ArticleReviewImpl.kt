/*
 * Holds one article review behind ReviewEntity. The permission flags and own-vote flags stay
 * private and are read back through methods. Derived values are worked out on every read:
 * emptiness from the three text fields and the id, a shortened display name from name, counts over
 * the loaded comments tree, and media ids from medias. The comment total given at construction is
 * kept apart from the size of the comments list, so a caller can show the reported count while
 * only some comments are loaded. isLocked, isClosed, medias and comments are mutable and start
 * unlocked, closed and empty.
 */
package dratalia.ru.auto3n.modules.app.scenario.domain.entities.implementations

import java.util.Date

import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.CommentEntity
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.MediaImageEntity
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.ReviewEntity

class ArticleReviewImpl(
    override val articleId: Int,
    private var canEdit: Boolean,
    private var canDelete: Boolean,
    private var canComment: Boolean,
    override val isOwn: Boolean,
    override val isDeleted: Boolean,
    override val isDisabled: Boolean,
    override val isOnModeration: Boolean,
    private var hasOwnLike: Boolean,
    private var hasOwnDislike: Boolean,
    override val id: Long,
    override val score: Int,
    override val text: String,
    override val name: String,
    override val createdAt: Date,
    override val sizeOfLikes: Int,
    override val advantages: String,
    override val sizeOfDislikes: Int,
    override val shortcomings: String,
    override val adminComment: String,
    override val productName: String,
    sizeOfComments: Int,
    override var comments: List<CommentEntity> = emptyList()
) : ReviewEntity {

    /**
     * Copied once at construction, so replacing comments later leaves this value unchanged, unlike
     * sizeOfComments.
     */
    private val commentsCount = sizeOfComments
    override var isLocked = false
    override var isClosed = true
    override var medias: List<MediaImageEntity> = emptyList()

    override val type: ReviewEntity.ReviewType
        get() {
            // Every instance reports ARTICLE, whatever its fields hold.
            return ReviewEntity.ReviewType.ARTICLE
        }

    override val isEmpty: Boolean
        get() {
            // True only when all three text parts are empty or the id is zero, so a review with
            // text but empty advantages is not empty.
            return (text.isEmpty() && advantages.isEmpty() && shortcomings.isEmpty()) || id == 0L
        }

    override val isNotEmpty: Boolean
        get() {
            // This is not the negation of isEmpty, because it needs all three parts non-empty and
            // a positive id. Text with empty shortcomings, or a negative id, makes both isEmpty
            // and isNotEmpty false.
            return (text.isNotEmpty() && advantages.isNotEmpty() && shortcomings.isNotEmpty()) && id > 0
        }

    override fun canEdit(): Boolean {
        return canEdit
    }

    override fun canDelete(): Boolean {
        return canDelete
    }

    override fun canComment(): Boolean {
        return canComment
    }

    // Two words: the last one; three or more: the words between the first and the last
    override val onlyName: String
        get() {
            // "A B C D" splits into four parts and yields "B C", while "A B" yields "B". split
            // always returns at least one element, so an empty name falls into the first branch
            // and comes back empty.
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

    override val sizeOfComments: Int
        get() {
            return comments.size
        }

    override val sizeOfCommentsAsValue: Int
        get() {
            return commentsCount
        }

    override val sizeOfChildren: Int
        get() {
            var size = 0
            for (item in comments) {
                // Each top-level comment counts once, plus the descendant count it reports itself,
                // so two comments with 3 and 0 children give 5.
                size += item.sizeOfChildren + 1
            }
            return size
        }

    override val mediasIds: List<String>
        get() {
            val result = arrayListOf<String>()
            for (item in medias) {
                result.add(item.id)
            }
            return result
        }

    override fun hasOwnLike(): Boolean {
        return hasOwnLike
    }

    override fun hasOwnDislike(): Boolean {
        return hasOwnDislike
    }

}
