package dratalia.ru.auto3n.modules.app.scenario.domain.dtos

/**
 * One class covers both record kinds; isReview picks how id is interpreted.
 */
data class RemoveRecordDTO(
    /** Не имеет значения тут, нужно только знать, если ли такой id */
    val id: Long,

    /** true - отзыв, false - комментарий */
    val isReview: Boolean
)
