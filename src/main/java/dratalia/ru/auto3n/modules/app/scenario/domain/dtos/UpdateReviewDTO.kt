/*
 * Holds a review id with its advantages, shortcomings, text, score and two media string lists.
 */
package dratalia.ru.auto3n.modules.app.scenario.domain.dtos

data class UpdateReviewDTO(
    val id: Long,
    val advantages: String,
    val shortcomings: String,
    val text: String,
    val score: Int,
    val mediaIds: List<String>,
    val mediasInfo: List<String>
)
