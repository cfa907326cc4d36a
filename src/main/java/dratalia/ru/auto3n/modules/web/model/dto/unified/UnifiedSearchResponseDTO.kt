/*
 * Holds one page of unified search results (total, skip, limit) with its queryId, detected info,
 * suggested action, items and categories. Only queryId has no default.
 */
package dratalia.ru.auto3n.modules.web.model.dto.unified

import com.fasterxml.jackson.annotation.JsonRootName

/**
 * This root name is used only when the mapper has root wrapping or unwrapping turned on.
 */
@JsonRootName("UnifiedSearchResponse")
data class UnifiedSearchResponseDTO(
    val total: Int = 0,
    val skip: Int = 0,
    val limit: Int = 0,
    val queryId: Int,
    val autodetectedInfo: AutoDetectedInfoDTO? = AutoDetectedInfoDTO(),
    val suggestedAction: SuggestedActionDTO? = SuggestedActionDTO(),
    val items: List<UnifiedSearchItemDTO>? = emptyList(),
    val categories: List<UnifiedSearchCategoryDTO>? = emptyList(),
) : USResponse()
