/*
 * Search request body bundling paging, filters, flags, availability and sort.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.gcs_search

/**
 * Only selectedAgentId and sort lack defaults, so each caller must pass them; sort accepts null.
 */
data class GcsSearchRequestDTO(
    val paging: Paging = Paging(),
    val selectedAgentId: Int,
    val withPrices: Boolean = true,
    val productTypes: List<Int> = emptyList(),
    val categories: List<Int>? = emptyList(),
    val hasOfferRequest: Boolean = false,
    val hasOrder: Boolean = false,
    val exactArticleMatch: Boolean = false,
    val availability: GcsSearchAvailability? = null,
    val sort: List<GcsSearchSort>?,
)
