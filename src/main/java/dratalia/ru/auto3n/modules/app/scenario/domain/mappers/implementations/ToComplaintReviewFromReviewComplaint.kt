package dratalia.ru.auto3n.modules.app.scenario.domain.mappers.implementations

import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.ComplaintReviewEntity
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.implementations.ComplaintReviewImpl
import dratalia.ru.auto3n.modules.app.scenario.domain.mappers.Mapper
import dratalia.ru.auto3n.modules.web.model.dto.reviews.ReviewComplaintDTO

/**
 * Мапит [ReviewComplaintDTO] -> [ComplaintReviewEntity]
 */
class ToComplaintReviewFromReviewComplaint : Mapper<ReviewComplaintDTO, ComplaintReviewEntity> {

    /**
     * This is a field-for-field copy. The text is passed as is, without the "&nbsp;" removal
     * applied to comment and review text.
     */
    override fun map(from: ReviewComplaintDTO): ComplaintReviewEntity = ComplaintReviewImpl(
            id = from.id,
            reviewId = from.reviewId,
            createdAt = from.createdAt,
            text = from.text,
            personName = from.personName
    )

}
