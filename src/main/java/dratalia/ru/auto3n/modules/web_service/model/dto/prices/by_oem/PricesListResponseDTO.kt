/*
 * Maps a prices response into lists of special, requested, warehouse, regular and other prices,
 * plus a location. The JSON arrives wrapped as {"PricesResponse": {...}}. Each list falls back to
 * empty when its key is missing or null, so callers can iterate without null checks.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.prices.by_oem

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonSetter
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName
import com.fasterxml.jackson.annotation.Nulls

import dratalia.ru.auto3n.modules.web_service.model.dto.prices.list_by_agents.DetailPriceDTO

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(
    include = JsonTypeInfo.As.WRAPPER_OBJECT,
    use = JsonTypeInfo.Id.NAME
)
/**
 * Unlike the lists, location has no null skipping. An explicit JSON null makes it null, while a
 * missing key keeps an empty PriceLocationOldDTO.
 */
@JsonTypeName("PricesResponse")
data class PricesListResponseDTO (
    @JsonSetter(nulls = Nulls.SKIP)
    val special: List<PriceItemOldDTO> = emptyList(),
    @JsonSetter(nulls = Nulls.SKIP)
    val requested: List<DetailPriceDTO> = emptyList(),
    @JsonSetter(nulls = Nulls.SKIP)
    val warehouses: List<WarehouseOldDTO> = emptyList(),
    val location: PriceLocationOldDTO? = PriceLocationOldDTO(),
    @JsonSetter(nulls = Nulls.SKIP)
    val prices: List<PriceItemOldDTO> = emptyList(),
    @JsonSetter(nulls = Nulls.SKIP)
    val pricesOther: List<DetailPriceDTO> = emptyList(),
)
