/*
 * Models the additional-prices response: special price items, requested, main and other detail
 * prices, warehouses and a location. It is read from JSON wrapped in a single type-name key.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.prices.by_oem

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonSetter
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName
import com.fasterxml.jackson.annotation.Nulls

import dratalia.ru.auto3n.modules.web_service.model.dto.prices.list_by_agents.DetailPriceDTO

/**
 * The body must arrive as {"PricesAdditionalResponse": {...}}. Each list skips JSON nulls and
 * keeps its empty default, but location has no skip and can become null. requested, prices and
 * pricesOther hold the list_by_agents DetailPriceDTO.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("PricesAdditionalResponse")
data class AdditionalPricesListResponseDTO(
    @JsonSetter(nulls = Nulls.SKIP) val special: List<PriceItemOldDTO> = listOf(),
    @JsonSetter(nulls = Nulls.SKIP) val requested: List<DetailPriceDTO> = listOf(),
    @JsonSetter(nulls = Nulls.SKIP) val warehouses: List<WarehouseOldDTO> = listOf(),
    val location: PriceLocationOldDTO? = PriceLocationOldDTO(),
    @JsonSetter(nulls = Nulls.SKIP) val prices: List<DetailPriceDTO> = listOf(),
    @JsonSetter(nulls = Nulls.SKIP) val pricesOther: List<DetailPriceDTO> = listOf()
)
