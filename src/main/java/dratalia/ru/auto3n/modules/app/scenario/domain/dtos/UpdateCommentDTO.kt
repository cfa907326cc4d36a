package dratalia.ru.auto3n.modules.app.scenario.domain.dtos

/**
 * mediaIds holds new uploads and mediasInfo holds removals; either list may be empty.
 */
data class UpdateCommentDTO(
    val id: Long,

    /** Вообще текст может быть пустым, если будут загружаемые медиа */
    val text: String,

    /**
     * Имена новых медиа, которые пользователь загрузил к
     * комментарию через пикеры
     */
    val mediaIds: List<String>,

    /** Есть список информации по удаляемым медиа */
    val mediasInfo: List<String>
)
