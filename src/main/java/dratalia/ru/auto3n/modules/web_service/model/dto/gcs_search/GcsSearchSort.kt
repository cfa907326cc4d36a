package dratalia.ru.auto3n.modules.web_service.model.dto.gcs_search

/**
 * The direction defaults to "DESC" unless one is given.
 */
data class GcsSearchSort(
    val field: String = "",
    val direction: String = "DESC",
)
