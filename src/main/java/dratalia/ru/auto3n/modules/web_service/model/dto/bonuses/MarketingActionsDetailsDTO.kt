/*
 * Wraps one page of marketing actions, using skip, limit and total to describe paging.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.bonuses

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * The page is read from under the key "ListInfo". data is nullable, so an explicit JSON null comes
 * through as null rather than an empty list.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.WRAPPER_OBJECT)
@JsonTypeName("ListInfo")
data class MarketingActionsDetailsDTO(
    val total: Int = 0,
    val skip: Int = 0,
    val limit: Int = 0,
    val data: List<MarketingActionDetailDTO>? = emptyList()
)
