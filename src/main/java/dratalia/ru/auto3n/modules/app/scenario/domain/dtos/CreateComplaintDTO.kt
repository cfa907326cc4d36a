package dratalia.ru.auto3n.modules.app.scenario.domain.dtos

/**
 * One class covers both targets; isReview decides what id refers to.
 */
data class CreateComplaintDTO(
    val id: Long,

    /** Текст жалобы */
    val text: String,

    /** true - жалоба на отзыв, false - на комментарий */
    val isReview: Boolean
)
