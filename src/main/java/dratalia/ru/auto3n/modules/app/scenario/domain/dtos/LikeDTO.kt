/*
 * Immutable like payload that mirrors DislikeDTO with the same two fields.
 */
package dratalia.ru.auto3n.modules.app.scenario.domain.dtos

data class LikeDTO(
    val asReview: Boolean,
    val id: Long
)
