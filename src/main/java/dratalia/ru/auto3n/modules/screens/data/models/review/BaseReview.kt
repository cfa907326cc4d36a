/*
 * Exposes a review DTO's fields with fixed defaults, so subclasses can pass a DTO and EmptyReview
 * can pass null. Every getter reads raw on each access. When raw or the field is null, it falls
 * back to an empty string, zero, false, an empty list or the epoch date. Being sealed, it is
 * extended only in its own package and module, and each review type here supplies isEmpty itself.
 */
package dratalia.ru.auto3n.modules.screens.data.models.review

import java.util.Date

import dratalia.ru.auto3n.modules.domain.boundaries.entities.reviews.EBaseReview
import dratalia.ru.auto3n.modules.web_service.model.dto.opinions.response.base.BaseReviewDTO

sealed class BaseReview(
    val raw: BaseReviewDTO?
): EBaseReview {

    /**
     * Date(0) is the Unix epoch, used when the creation time is missing.
     */
    override val createdAt: Date get() = raw?.createdAt ?: Date(0)

    override val name: String get() = raw?.name ?: ""

    override val shortcomings: String get() = raw?.shortcomings ?: ""

    override val editable: Boolean get() = raw?.editable ?: false

    override val own: Boolean get() = raw?.own ?: false

    override val dislikesCount: Int get() = raw?.dislikesCount ?: 0

    override val adminComment: String get() = raw?.adminComment ?: ""

    override val ownLike: Boolean get() = raw?.ownLike ?: false

    override val personName: String get() = raw?.personName ?: ""

    override val score: Int get() = raw?.score ?: 0

    override val likesCount: Int get() = raw?.likesCount ?: 0

    override val advantages: String get() = raw?.advantages ?: ""

    override val commentsCount: Int get() = raw?.commentsCount ?: 0

    override val disabled: Boolean get() = raw?.disabled ?: false

    override val mediaIds: List<String> get() = raw?.mediaIds ?: emptyList()

    override val id: Int get() = raw?.id ?: 0

    override val text: String get() = raw?.text ?: ""

    override val ownDislike: Boolean get() = raw?.ownDislike ?: false

    override val deletedSingle: Boolean get() = raw?.deletedSingle ?: false

    override val canComment: Boolean get() = raw?.canComment ?: false
}
