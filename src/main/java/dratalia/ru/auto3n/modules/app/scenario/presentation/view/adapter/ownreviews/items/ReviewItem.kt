/*
 * Wraps a ReviewEntity as a REVIEW row and exposes it through computed properties, each re-read
 * from the entity on every access, so nothing is cached here. Text fields pass through
 * HtmlUtil.trim, and the has* checks test that same result for emptiness. Media become ImageValue
 * entries, and the deleted, disabled and moderation flags collapse into one Status.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.view.adapter.ownreviews.items

import android.text.Spanned
import java.util.Date
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.ReviewEntity
import dratalia.ru.auto3n.modules.app.utils.DateUtil
import dratalia.ru.auto3n.modules.app.utils.HtmlUtil
import dratalia.ru.auto3n.modules.app.views.buttons.g.ImageInfo

class ReviewItem(val review: ReviewEntity) : AORItem {

    val type: ReviewEntity.ReviewType get() = review.type

    val isLocked: Boolean get() = review.isLocked

    val id: Long get() = review.id

    val brand: String get() = review.brand

    val oem: String get() = review.oem

    val adminMessage: String get() = HtmlUtil.trim(review.adminComment).toString()

    val productName: String get() = review.productName

    val advantages: Spanned get() = HtmlUtil.trim(review.advantages)

    val shortcomings: Spanned get() = HtmlUtil.trim(review.shortcomings)

    val text: Spanned get() = HtmlUtil.trim(review.text)

    val rating: Float get() = review.score.toFloat()

    /**
     * Builds a new list on each read, using the media id as both id and path; a media with a null
     * id throws at the !! operator.
     */
    val photos: List<ImageInfo>
        get() {
            val photos = ArrayList<ImageInfo>()
            for (media in review.medias) {
                photos.add(ImageValue(media.id!!, media.id!!, media.createdAt))
            }
            return photos
        }

    /**
     * Deleted or disabled wins over moderation: a review that is both disabled and on moderation
     * reports REMOVED.
     */
    val status: Status
        get() = if (review.isDeleted || review.isDisabled) Status.REMOVED else if (review.isOnModeration) Status.MODERATION else Status.PUBLISHED

    val createdAt: String get() = DateUtil.asType01(review.createdAt)

    val sizeOfComments: Int get() = review.sizeOfCommentsAsValue

    val sizeOfDislikes: Int get() = review.sizeOfDislikes

    val sizeOfLikes: Int get() = review.sizeOfLikes

    /**
     * Unlike status, this is true only when the review is both disabled and deleted; either flag
     * alone leaves it false.
     */
    val isHidden: Boolean get() = review.isDisabled && review.isDeleted

    val isDisabled: Boolean get() = review.isDisabled

    val isDeletedSingle: Boolean get() = review.isDeleted

    fun hasAdminComment(): Boolean = HtmlUtil.trim(review.adminComment).isNotEmpty()

    fun hasAdvantages(): Boolean = HtmlUtil.trim(review.advantages).isNotEmpty()

    fun hasShortcomings(): Boolean = HtmlUtil.trim(review.shortcomings).isNotEmpty()

    fun hasText(): Boolean = HtmlUtil.trim(review.text).isNotEmpty()

    fun hasPhotos(): Boolean = review.medias.isNotEmpty()

    /**
     * Editing follows the moderation flag alone, so a review that is on moderation but also
     * deleted still reports true here while its status is REMOVED.
     */
    fun canEdit(): Boolean = review.isOnModeration

    override fun type(): AORItem.Type {
        return AORItem.Type.REVIEW
    }

    class ImageValue(
        override val id: String, override val path: String, override val createdAt: Date
    ) : ImageInfo

    enum class Status {
        PUBLISHED,
        REMOVED,
        MODERATION
    }

}
