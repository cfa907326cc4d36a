/*
 * Maps review and product-score DTOs from the opinions service into EBaseReview and EProductScore;
 * both methods accept null and must still return a non-null entity.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.morphers.mappers

import dratalia.ru.auto3n.modules.domain.boundaries.entities.reviews.EBaseReview
import dratalia.ru.auto3n.modules.domain.boundaries.entities.score.EProductScore
import dratalia.ru.auto3n.modules.web_service.model.dto.opinions.response.base.BaseReviewDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.opinions.response.product_score.ProductScoreDTO

interface ReviewsMappers {

    fun mapReview(raw: BaseReviewDTO?): EBaseReview

    fun mapScore(raw: ProductScoreDTO?): EProductScore

}
