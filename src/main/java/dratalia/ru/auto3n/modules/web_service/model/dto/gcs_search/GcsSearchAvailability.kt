/*
 * Availability part of a search request.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.gcs_search

/**
 * Built without arguments, it holds region 1100 and available true.
 */
data class GcsSearchAvailability(
    val region: Long = 1100,
    val available:Boolean=true,
)
