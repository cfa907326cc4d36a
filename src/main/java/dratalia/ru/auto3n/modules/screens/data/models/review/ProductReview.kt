/*
 * Wraps a product review DTO, with BaseReview mapping its fields to defaults.
 */
package dratalia.ru.auto3n.modules.screens.data.models.review

import dratalia.ru.auto3n.modules.domain.boundaries.entities.reviews.EProductReview
import dratalia.ru.auto3n.modules.web_service.model.dto.opinions.response.base.ProductReviewDTO

data class ProductReview(
    val src: ProductReviewDTO
): BaseReview(src), EProductReview {
    /**
     * A null or non-positive id marks it empty.
     */
    override fun isEmpty(): Boolean = (src.id ?: 0) <= 0
}
