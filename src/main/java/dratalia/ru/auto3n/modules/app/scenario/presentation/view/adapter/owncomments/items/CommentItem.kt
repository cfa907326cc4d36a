/*
 * Wraps one comment entity as a COMMENT row of the own-comments list. Its getters read the entity
 * on each access and keep no other state. The display status, target kind, photo list, trimmed
 * text and formatted date are worked out on demand instead of being cached. A holder can read this
 * item as many times as it likes, because nothing here changes the entity.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.view.adapter.owncomments.items

import android.text.Spanned

import java.util.ArrayList
import java.util.Date

import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.CommentEntity
import dratalia.ru.auto3n.modules.app.utils.DateUtil
import dratalia.ru.auto3n.modules.app.utils.HtmlUtil
import dratalia.ru.auto3n.modules.app.views.buttons.g.ImageInfo

class CommentItem(private val comment: CommentEntity) : AOCItem {

    val type: CommentEntity.CommentType
        get() = commentEntity.type

    override fun type(): AOCItem.Type {
        return AOCItem.Type.COMMENT
    }

    val commentEntity: CommentEntity
        get() = comment


    fun isLocked(): Boolean {
        return commentEntity.isLocked
    }

    /**
     * The three comment-on-review types map to a target kind, and every other comment type falls
     * to UNKNOWN.
     */
    fun what(): What {
        return when (commentEntity.type) {
            CommentEntity.CommentType.COMMENT_ON_SHOP_REVIEW -> What.SHOP
            CommentEntity.CommentType.COMMENT_ON_ARTICLE_REVIEW -> What.ARTICLE
            CommentEntity.CommentType.COMMENT_ON_PRODUCT_REVIEW -> What.PRODUCT
            else -> What.UNKNOWN
        }
    }

    val id: Long
        get() = commentEntity.id

    val reviewId: Long
        get() = commentEntity.reviewId

    val adminMessage: String
        get() = commentEntity.adminComment

    val productName: String
        get() = commentEntity.reviewName

    val text: Spanned
        get() = HtmlUtil.trim(commentEntity.text)

    val createdAt: String
        get() = DateUtil.asType01(commentEntity.createdAt)

    /**
     * Removal takes precedence over moderation. A comment that is deleted, disabled or on a
     * disabled review is REMOVED even while it is on moderation. Only when none of these flags is
     * set does isOnModeration give MODERATION, and otherwise the status is PUBLISHED.
     */
    val status: Status
        get() {
            return if (commentEntity.isDeleted || commentEntity.isDisabled || commentEntity.isReviewDisabled)
                Status.REMOVED
            else if (commentEntity.isOnModeration)
                Status.MODERATION
            else
                Status.PUBLISHED
        }

    /**
     * Builds a fresh list on each read, with one ImageValue per media entry in the same order, and
     * passes the media id as both the id and the path. No media gives an empty list.
     */
    val photos: List<ImageInfo>
        get() {
            val entities = ArrayList<ImageInfo>()
            for (entity in commentEntity.medias)
                entities.add(ImageValue(entity.id, entity.id, entity.createdAt))
            return entities
        }

    /**
     * Only emptiness is checked, so a message made of spaces still counts as present.
     */
    fun hasAdminComment(): Boolean {
        return commentEntity.adminComment.isNotEmpty()
    }

    fun hasText(): Boolean {
        return commentEntity.text.isNotEmpty()
    }


    fun hasPhotos(): Boolean {
        return !commentEntity.medias.isEmpty()
    }

    /**
     * Editing is allowed exactly while the comment is on moderation, whatever its deleted or
     * disabled flags say.
     */
    fun canEdit(): Boolean {
        return commentEntity.isOnModeration
    }

    val sizeOfComments: Int
        get() = commentEntity.sizeOfCommentsAsValue

    val sizeOfDislikes: Int
        get() = commentEntity.sizeOfDislikes

    val sizeOfLikes: Int
        get() = commentEntity.sizeOfLikes

    fun isDisabled(): Boolean {
        return commentEntity.isDisabled
    }

    fun isDeletedSingle(): Boolean {
        return commentEntity.isDeleted
    }

    enum class Status {
        PUBLISHED,
        REMOVED,
        MODERATION
    }

    enum class What {
        UNKNOWN,
        SHOP,
        ARTICLE,
        PRODUCT
    }

    /**
     * Plain holder for one photo, created by photos.
     */
    class ImageValue(override val id: String, override val path: String, override val createdAt: Date) : ImageInfo

}
