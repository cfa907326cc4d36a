/*
 * Immutable payload for creating a review: score, part identifiers, text sections and media names,
 * tied to a product and detail.
 */
package dratalia.ru.auto3n.modules.app.scenario.domain.dtos

data class CreateReviewDTO(
    val score: Int,
    val oem: String,
    val name: String,
    val text: String,
    val brand: String,
    val advantages: String,
    val shortcomings: String,

    /** Здесь только уникальное строковое имя */
    val mediaIds: List<String>,
    val productId: Long,
    val detailId: Long
)
