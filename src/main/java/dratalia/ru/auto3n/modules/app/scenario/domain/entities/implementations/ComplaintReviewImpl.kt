/*
 * Wraps one complaint filed against a review, linked by reviewId, and exposes the complainant's
 * name through name. It counts as empty when the text is empty or either id is zero or negative,
 * and isNotEmpty is its exact negation.
 */
package dratalia.ru.auto3n.modules.app.scenario.domain.entities.implementations

import java.util.Date

import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.ComplaintReviewEntity

class ComplaintReviewImpl(
    override val id: Long,
    override val reviewId: Long,
    override val createdAt: Date,
    override val text: String,
    private val personName: String
) : ComplaintReviewEntity {

    override val isEmpty: Boolean
        get() {
            return text.isEmpty() || id <= 0L || reviewId <= 0L
        }

    override val isNotEmpty: Boolean
        get() {
            return text.isNotEmpty() && id > 0L && reviewId > 0L
        }

    override val name: String
        get() {
            return personName
        }
}
