/*
 * Page window of a search request.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.gcs_search

/**
 * Built without arguments, it holds limit 10 and skip 0.
 */
data class Paging(
    val limit: Int = 10,
    val skip: Int = 0
)
