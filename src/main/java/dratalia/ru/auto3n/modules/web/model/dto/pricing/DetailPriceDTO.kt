/*
 * Groups a part with its list of price items, and both default to empty values.
 */
package dratalia.ru.auto3n.modules.web.model.dto.pricing

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Read and written as {"DetailPrice": {...}}, ignoring unknown properties.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.WRAPPER_OBJECT)
@JsonTypeName("DetailPrice")
data class DetailPriceDTO(
    val detail: DetailDTO = DetailDTO(),
    val prices: List<PriceItemDTO> = emptyList()
)
