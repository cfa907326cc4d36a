/*
 * Wraps a CommentEntity for display, and every accessor reads the entity afresh on each call. The
 * date is formatted by DateUtil, and the text is passed through HtmlUtil.trim. Nothing is cached,
 * so once updateData swaps the entity, all later calls reflect the new data. type picks the row
 * kind from the deleted and empty flags.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.view.adapter.story.items

import android.text.Spanned
import java.util.ArrayList
import java.util.Date
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.CommentEntity
import dratalia.ru.auto3n.modules.app.utils.DateUtil
import dratalia.ru.auto3n.modules.app.utils.HtmlUtil
import dratalia.ru.auto3n.modules.app.views.buttons.g.ImageInfo
import dratalia.ru.auto3n.modules.app.scenario.presentation.view.adapter.story.items.ASItem.Type

class CommentItem(

        private var comment: CommentEntity

) : ASItem {


    class ImageValue(
            override val id: String,
            override val path: String,
            override val createdAt: Date
    ) : ImageInfo


    override fun type(): Type {
        // The non-short-circuit or evaluates both flags, and either one being true makes the row
        // COMMENT_AS_REMOVED.
        return if (comment.isDeleted or comment.isEmpty) {
            Type.COMMENT_AS_REMOVED
        } else {
            Type.COMMENT
        }
    }


    fun id(): Long {
        return comment.id
    }


    fun reviewId(): Long {
        return comment.reviewId
    }


    fun level(): Int {
        return comment.level
    }


    fun canComment(): Boolean {
        return comment.canComment()
    }


    fun name(): String {
        return comment.name
    }


    fun onlyName(): String {
        return comment.onlyName
    }


    fun date(): String {
        return DateUtil.asType01(
                comment.createdAt
        )
    }


    fun sizeOfChildren(): Int {
        return comment.sizeOfChildren
    }

    fun sizeOfLikes(): Int {
        return comment.sizeOfLikes
    }

    fun sizeOfDislikes(): Int {
        return comment.sizeOfDislikes
    }

    fun sizeOfCommentsAsValue(): Int {
        return comment.sizeOfCommentsAsValue
    }


    fun text(): Spanned {
        return HtmlUtil.trim(
                comment.text
        )
    }


    /**
     * Builds a new list on each call, with one ImageValue per media item and both id and path set
     * to the media id. No media gives an empty list.
     */
    fun photos(): List<ImageInfo> {
        return ArrayList<ImageInfo>().apply {
            comment.medias.let { photos ->
                for (photo in photos) {
                    this.add(ImageValue(
                            photo.id,
                            photo.id,
                            photo.createdAt
                    ))
                }
            }
        }
    }


    /**
     * Runs HtmlUtil.trim again rather than reusing text(), and is true when the trimmed result has
     * any characters.
     */
    fun hasText(): Boolean {
        return HtmlUtil.trim(comment.text).isNotEmpty()
    }


    fun hasOwnLike(): Boolean {
        return comment.hasOwnLike()
    }


    fun hasOwnDislike(): Boolean {
        return comment.hasOwnDislike()
    }


    fun hasPhotos(): Boolean {
        return comment.medias.isNotEmpty()
    }


    /**
     * Checks only the direct entries of comment.comments and stops at the first own one. An empty
     * list gives false.
     */
    fun hasOwnComment(): Boolean {
        comment.comments.let { comments ->
            for (current in comments) {
                if (current.isOwn) {
                    return true
                }
            }
        }

        return false
    }


    fun isOwn(): Boolean {
        return comment.isOwn
    }


    fun isLast(): Boolean {
        return comment.isLast
    }


    fun isOpen(): Boolean {
        return !comment.isClosed
    }


    fun isLocalLast(): Boolean {
        return comment.isLocalLast
    }


    fun isOnModeration(): Boolean {
        return comment.isOnModeration
    }


    /**
     * Replaces the wrapped entity in place, so any holder keeping this item sees the new values on
     * its next read.
     */
    fun updateData(comment: CommentEntity) {
        this.comment = comment
    }
}
