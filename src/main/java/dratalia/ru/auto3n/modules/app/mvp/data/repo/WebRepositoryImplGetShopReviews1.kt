/*
 * Converts the data list of a ReviewsDTO into ReviewEntity objects, preserving order. An empty
 * data list gives an empty result.
 */
package dratalia.ru.auto3n.modules.app.mvp.data.repo

import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.ReviewEntity
import dratalia.ru.auto3n.modules.app.scenario.domain.mappers.implementations.ToReviewEntityFromReview
import dratalia.ru.auto3n.modules.web.model.dto.reviews.ReviewsDTO

internal object WebRepositoryImplGetShopReviews1 : (ReviewsDTO) -> List<ReviewEntity> {

    override fun invoke(dto: ReviewsDTO): List<ReviewEntity> {
        val data = mutableListOf<ReviewEntity>()
        // A fresh ToReviewEntityFromReview is created for every review, so no mapper state carries
        // over between elements. The mutable list is returned typed as List.
        dto.data.forEach { el ->
            ToReviewEntityFromReview().map(from = el)
                    .also {
                        data.add(it)
                    }
        }

        return data
    }
}
