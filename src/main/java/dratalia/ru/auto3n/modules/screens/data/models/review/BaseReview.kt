package dratalia.ru.auto3n.modules.screens.data.models.review

import java.util.Date

import dratalia.ru.auto3n.modules.domain.boundaries.entities.reviews.EBaseReview
import dratalia.ru.auto3n.modules.web_service.model.dto.opinions.response.base.BaseReviewDTO

/**
 * Every getter falls back to a neutral default when raw or its field is null. Callers get no
 * nulls, and EmptyReview relies on this.
 */
sealed class BaseReview(
    val raw: BaseReviewDTO?
): EBaseReview {

    /**
     * A missing creation time becomes the epoch, not the current time.
     */
    override fun getCreatedAt(): Date = raw?.createdAt ?: Date(0)

    override fun getName(): String = raw?.name ?: ""

    override fun getShortcomings(): String = raw?.shortcomings ?: ""

    override fun getEditable(): Boolean = raw?.editable ?: false

    override fun getOwn(): Boolean = raw?.own ?: false

    override fun getDislikesCount(): Int = raw?.dislikesCount ?: 0

    override fun getAdminComment(): String = raw?.adminComment ?: ""

    override fun getOwnLike(): Boolean = raw?.ownLike ?: false

    override fun getPersonName(): String = raw?.personName ?: ""

    override fun getScore(): Int = raw?.score ?: 0

    override fun getLikesCount(): Int = raw?.likesCount ?: 0

    override fun getAdvantages(): String = raw?.advantages ?: ""

    override fun getCommentsCount(): Int = raw?.commentsCount ?: 0

    override fun getDisabled(): Boolean = raw?.disabled ?: false

    override fun getMediaIds(): List<String> = raw?.mediaIds ?: emptyList()

    /**
     * A default of 0 agrees with the subclasses' isEmpty threshold of zero or below.
     */
    override fun getId(): Int = raw?.id ?: 0

    override fun getText(): String = raw?.text ?: ""

    override fun getOwnDislike(): Boolean = raw?.ownDislike ?: false

    override fun getDeletedSingle(): Boolean = raw?.deletedSingle ?: false

    override fun getCanComment(): Boolean = raw?.canComment ?: false
}
