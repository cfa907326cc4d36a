/*
 * Wraps a ReviewEntity for display and reads every value from the entity on each call. The date
 * goes through DateUtil, and advantages, shortcomings and text go through HtmlUtil.trim. Media
 * become ImageInfo values. The only state kept outside the entity is isTop, which
 * ReviewOnModerationHolder reads to hide the header divider.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.view.adapter.story.items

import android.text.Spanned
import java.util.ArrayList
import java.util.Date
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.CommentEntity
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.ReviewEntity
import dratalia.ru.auto3n.modules.app.utils.DateUtil
import dratalia.ru.auto3n.modules.app.utils.HtmlUtil
import dratalia.ru.auto3n.modules.app.views.buttons.g.ImageInfo
import dratalia.ru.auto3n.modules.app.scenario.presentation.view.adapter.story.items.ASItem.Type

class ReviewItem(private var review: ReviewEntity) : ASItem {

    class ImageValue(
            override val id: String,
            override val path: String,
            override val createdAt: Date
    ) : ImageInfo


    /**
     * Not part of the entity. It stays false until setTop is called.
     */
    private var isTop = false


    override fun type(): Type {
        // Only the deleted flag is checked, so a review that is on moderation still reports REVIEW
        // here.
        return if (review.isDeleted) {
            Type.REVIEW_AS_REMOVED
        } else {
            Type.REVIEW
        }
    }

    fun isTop() = this.isTop

    fun setTop(isTop: Boolean) {
        this.isTop = isTop
    }


    fun id(): Long {
        return review.id
    }


    fun name(): String {
        return review.name
    }

    fun onlyName(): String {
        return review.onlyName
    }

    /**
     * Returns the entity score as an Int. The holder converts it to Float for the stars, so a
     * score of 4 shows as 4.0.
     */
    fun rating(): Int {
        return review.score
    }


    fun date(): String {
        return DateUtil.asType01(
                review.createdAt
        )
    }


    fun advantages(): Spanned {
        return HtmlUtil.trim(
                review.advantages
        )
    }


    fun shortcomings(): Spanned {
        return HtmlUtil.trim(
                review.shortcomings
        )
    }


    fun text(): Spanned {
        return HtmlUtil.trim(
                review.text
        )
    }


    /**
     * Builds a new list on each call, with one ImageValue per media item in order and both id and
     * path set to the media id. No media gives an empty list.
     */
    fun photos(): List<ImageInfo> {
        return ArrayList<ImageInfo>().apply {
            review.medias.let { photos ->
                for (photo in photos) {
                    add(ImageValue(
                            photo.id,
                            photo.id,
                            photo.createdAt
                    ))
                }
            }
        }
    }


    fun comments(): List<CommentEntity> {
        return review.comments
    }


    fun sizeOfChildren(): Int {
        return review.sizeOfChildren
    }

    fun sizeOfLikes(): Int {
        return review.sizeOfLikes
    }

    fun sizeOfDislikes(): Int {
        return review.sizeOfDislikes
    }

    fun sizeOfCommentsAsValue(): Int {
        return review.sizeOfCommentsAsValue
    }


    /**
     * These has checks trim the same fields again rather than reusing the Spanned getters. Each is
     * true when the trimmed text is non-empty.
     */
    fun hasAdvantages(): Boolean {
        return HtmlUtil.trim(review.advantages).isNotEmpty()
    }


    fun hasShortcomings(): Boolean {
        return HtmlUtil.trim(review.shortcomings).isNotEmpty()
    }


    fun hasText(): Boolean {
        return HtmlUtil.trim(review.text).isNotEmpty()
    }


    fun hasPhotos(): Boolean {
        return review.medias.isNotEmpty()
    }


    fun hasOwnLike(): Boolean {
        return review.hasOwnLike()
    }


    fun hasOwnDislike(): Boolean {
        return review.hasOwnDislike()
    }


    /**
     * Looks only at the review's direct comments and returns at the first own one. An empty list
     * gives false.
     */
    fun hasOwnComment(): Boolean {
        review.comments.let { comments ->
            for (current in comments) {
                if (current.isOwn) {
                    return true
                }
            }
        }

        return false
    }


    fun isOwn(): Boolean {
        return review.isOwn
    }


    fun isOpen(): Boolean {
        return !review.isClosed
    }


    fun isOnModeration(): Boolean {
        return review.isOnModeration
    }


    fun canComment(): Boolean {
        return review.canComment()
    }


    fun canDelete(): Boolean {
        return review.canDelete()
    }


    fun canEdit(): Boolean {
        return review.canEdit()
    }


}
