/*
 * Immutable dislike payload pairing a target id with an asReview flag.
 */
package dratalia.ru.auto3n.modules.app.scenario.domain.dtos

data class DislikeDTO(
    val asReview: Boolean,
    val id: Long
)
