/*
 * Wraps a general review DTO with BaseReview defaults.
 */
package dratalia.ru.auto3n.modules.screens.data.models.review

import dratalia.ru.auto3n.modules.domain.boundaries.entities.reviews.EReview
import dratalia.ru.auto3n.modules.web_service.model.dto.opinions.response.base.ReviewDTO

data class Review(
    val src: ReviewDTO
): BaseReview(src), EReview {
    /**
     * A null id counts as 0, hence empty.
     */
    override fun isEmpty(): Boolean = (src.id ?: 0) <= 0
}
