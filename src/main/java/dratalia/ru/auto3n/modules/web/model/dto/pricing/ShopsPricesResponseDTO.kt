/*
 * Holds the pricing response as a list of per-office price items, which Jackson reads from and
 * writes to JSON.
 */
package dratalia.ru.auto3n.modules.web.model.dto.pricing

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * The JSON sits inside an object keyed by "ShopsPricesResponse", and unknown keys are skipped
 * instead of failing the read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("ShopsPricesResponse")
data class ShopsPricesResponseDTO(
    val shopsPricesResponseItems: List<ShopsPricesResponseItemDTO> = emptyList(),
)
