/*
 * Describes one part within a shop's price list: the part itself plus its price offers. It is used
 * as the element type of ShopsPricesResponseItemDTO.detailPrices.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.prices.list_by_agents

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

import dratalia.ru.auto3n.modules.web_service.model.dto.car_details.DetailOldDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.prices.by_oem.PriceItemOldDTO

/**
 * Jackson reads and writes each instance wrapped as {"DetailPrice": {...}} and skips unknown keys
 * inside. The detail field is nullable, but it defaults to an empty DetailOldDTO.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(
    include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME
)
@JsonTypeName("DetailPrice")
data class DetailPriceDTO (
    val detail: DetailOldDTO? = DetailOldDTO(),
    val prices: List<PriceItemOldDTO> = listOf()
)
