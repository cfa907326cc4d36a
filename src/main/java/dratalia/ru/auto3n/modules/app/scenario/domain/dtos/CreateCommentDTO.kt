package dratalia.ru.auto3n.modules.app.scenario.domain.dtos

/**
 * As a data class, equality compares every field, including mediaIds contents.
 */
data class CreateCommentDTO(
    val id: Long,
    val reviewId: Long,

    /** Сам текст комментария */
    val comment: String,

    /** Для сохранения медиа, если надо */
    val mediaIds: List<String>

)
