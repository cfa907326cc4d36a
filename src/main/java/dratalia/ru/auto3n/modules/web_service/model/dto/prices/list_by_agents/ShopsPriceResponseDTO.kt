/*
 * Top level of the per-shop price response: a list of items, each pairing a service office id with
 * the part prices found there.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.prices.list_by_agents

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(
    include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME
)
/**
 * The root JSON reads {"ShopsPricesResponse": {"shopsPricesResponseItems": [...]}}.
 */
@JsonTypeName("ShopsPricesResponse")
data class ShopsPriceResponseDTO (
    val shopsPricesResponseItems: List<ShopsPricesResponseItemDTO> = listOf()
)
