/*
 * One shop's block in ShopsPriceResponseDTO, holding its serviceOfficeId and a list of
 * DetailPriceDTO entries.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.prices.list_by_agents

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Each list element in the parent is wrapped as well, e.g. {"ShopsPricesResponseItem":
 * {"serviceOfficeId": 5, "detailPrices": [...]}}. The default id is 0.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(
    include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME
)
@JsonTypeName("ShopsPricesResponseItem")
data class ShopsPricesResponseItemDTO (
    val serviceOfficeId: Int = 0,
    val detailPrices: List<DetailPriceDTO> = listOf()
)
