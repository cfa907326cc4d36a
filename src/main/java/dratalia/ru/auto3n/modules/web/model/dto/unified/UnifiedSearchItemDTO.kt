/*
 * Describes one item hit in unified search as a detail with its highlights and prices. It is read
 * from a JSON object wrapped under the Item key.
 */
package dratalia.ru.auto3n.modules.web.model.dto.unified

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

import dratalia.ru.auto3n.modules.web.model.dto.common.HighlightDTO
import dratalia.ru.auto3n.modules.web.model.dto.pricing.DetailDTO
import dratalia.ru.auto3n.modules.web.model.dto.pricing.PriceItemDTO

/**
 * Unknown fields inside the Item object are ignored. The Kotlin defaults give a fresh DetailDTO
 * and empty lists when the constructor gets no arguments.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("Item")
data class UnifiedSearchItemDTO(
    val detail: DetailDTO = DetailDTO(),
    val highlights: List<HighlightDTO> = emptyList(),
    val prices: List<PriceItemDTO> = emptyList(),
)
