/*
 * Holds a scenario price response read by Jackson: a list of detail prices and a list of
 * warehouses, both empty by default.
 */
package dratalia.ru.auto3n.data.network.evaluation

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonSetter
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName
import com.fasterxml.jackson.annotation.Nulls

/**
 * Expected wrapped as {"ScenarioPricesResponse": {...}}. An explicit null for prices is skipped,
 * leaving the empty list, while warehouses has no such setting.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.WRAPPER_OBJECT)
@JsonTypeName("ScenarioPricesResponse")
data class ScenarioPricesResponseDTO(
    @JsonSetter(nulls = Nulls.SKIP)
    val prices: List<DetailPriceDTO> = listOf(),
    val warehouses: List<WarehouseDTO> = listOf()
)
