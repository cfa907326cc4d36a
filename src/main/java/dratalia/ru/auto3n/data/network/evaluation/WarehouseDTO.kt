/*
 * Jackson record of a warehouse with an optional delivery point; id and name have no defaults.
 */
package dratalia.ru.auto3n.data.network.evaluation

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Read from an object keyed Warehouse; unknown keys are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("Warehouse")
data class WarehouseDTO(
    val id: Long,
    val name: String,
    val deliveryPoint: DeliveryPointDTO?,
)
