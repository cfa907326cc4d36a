/*
 * Converts review and product-score DTOs into domain entities. mapReview chooses the entity class
 * from the DTO's runtime type and passes the whole DTO to that class's constructor. mapScore
 * copies three fields and fills in defaults. Neither method keeps any state.
 */
package dratalia.ru.auto3n.modules.screens.data.morphers.mappers

import dratalia.ru.auto3n.modules.domain.boundaries.entities.reviews.EBaseReview
import dratalia.ru.auto3n.modules.domain.boundaries.entities.score.EProductScore
import dratalia.ru.auto3n.modules.domain.boundaries.morphers.mappers.ReviewsMappers
import dratalia.ru.auto3n.modules.screens.data.models.review.ArticleReview
import dratalia.ru.auto3n.modules.screens.data.models.review.EmptyReview
import dratalia.ru.auto3n.modules.screens.data.models.review.ProductReview
import dratalia.ru.auto3n.modules.screens.data.models.review.Review
import dratalia.ru.auto3n.modules.screens.data.models.review.ShopReview
import dratalia.ru.auto3n.modules.screens.data.models.score.ProductScore
import dratalia.ru.auto3n.modules.web_service.model.dto.opinions.response.base.ArticleReviewDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.opinions.response.base.BaseReviewDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.opinions.response.base.ProductReviewDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.opinions.response.base.ReviewDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.opinions.response.base.ShopReviewDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.opinions.response.product_score.ProductScoreDTO

class ReviewsMappersImpl : ReviewsMappers {

    override fun mapReview(raw: BaseReviewDTO?): EBaseReview {
        // The branches are tested from top to bottom, so a DTO that passes more than one type
        // check takes the first matching branch. A null DTO gets the shared EmptyReview object
        // rather than a new instance.
        when (raw) {
            null -> return EmptyReview
            is ProductReviewDTO -> return ProductReview(raw)
            is ArticleReviewDTO -> return ArticleReview(raw)
            is ReviewDTO -> return Review(raw)
            is ShopReviewDTO -> return ShopReview(raw)
            // unknown review types fall back to an empty review
            else -> return Review(ReviewDTO())
        }
    }

    /**
     * Arguments are passed by position in the order oem, brand, score. A missing oem or brand
     * becomes "" and a missing score becomes 0.0, while a null DTO gives ProductScore.empty().
     */
    override fun mapScore(raw: ProductScoreDTO?): EProductScore {
        if (raw == null) {
            return ProductScore.empty()
        } else {
            return ProductScore(
                raw.oem.orEmpty(),
                raw.brand.orEmpty(),
                raw.score ?: 0.0
            )
        }
    }

}
