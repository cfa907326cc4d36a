/*
 * Narrows a complaint to one that points at a review id.
 */
package dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries

interface ComplaintReviewEntity: ComplaintEntity {
    val reviewId: Long
}
