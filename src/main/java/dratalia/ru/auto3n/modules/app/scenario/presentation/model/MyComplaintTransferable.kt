/*
 * Immutable value pairing an id with a flag for whether it is a review.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.model

data class MyComplaintTransferable(
    val id: Long,
    val isReview: Boolean
)
